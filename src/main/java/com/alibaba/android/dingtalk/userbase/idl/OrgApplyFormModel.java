package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the contact service: an organisation's join-application form (its items as JSON). */
public class OrgApplyFormModel implements Marshal {
    @FieldId(1)
    public Long orgId;
    @FieldId(2)
    public String itemsJson;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.orgId = (Long) value;
                break;
            case 2:
                this.itemsJson = (String) value;
                break;
            default:
                break;
        }
    }
}
