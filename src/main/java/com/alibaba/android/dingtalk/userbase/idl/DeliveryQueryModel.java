package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the delivery-plan service: which resource position (of which organisation) asks for content. */
public class DeliveryQueryModel implements Marshal {
    @FieldId(1)
    public String resId;
    @FieldId(2)
    public Long orgId;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.resId = (String) value;
                break;
            case 2:
                this.orgId = (Long) value;
                break;
            default:
                break;
        }
    }
}
