/*
 * Holds an identity, an Alipay auth code and a history id. decode sets one field per call from its
 * wire id, and any field that is never received stays null.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class AlipayLoginModel implements Marshal {
    @FieldId(1)
    public IdentifyModel identify;
    @FieldId(2)
    public String alipayAuthCode;
    @FieldId(3)
    public Long historyId;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                // The cast throws ClassCastException if field 1 arrives as anything other than an
                // IdentifyModel.
                this.identify = (IdentifyModel) value;
                break;
            case 2:
                this.alipayAuthCode = (String) value;
                break;
            case 3:
                this.historyId = (Long) value;
                break;
            default:
                break;
        }
    }
}
