package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class SecureModel implements Marshal {
    @FieldId(1)
    public String scene;
    @FieldId(2)
    public Boolean needToken;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.scene = (String) value;
                break;
            case 2:
                this.needToken = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
