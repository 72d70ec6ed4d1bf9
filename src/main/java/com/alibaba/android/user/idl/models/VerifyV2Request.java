package com.alibaba.android.user.idl.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the user-profile service: asks whether this device is verified for the account. */
public class VerifyV2Request implements Marshal {
    @FieldId(1)
    public Boolean v1;
    @FieldId(2)
    public String clientId;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.v1 = (Boolean) value;
                break;
            case 2:
                this.clientId = (String) value;
                break;
            default:
                break;
        }
    }
}
