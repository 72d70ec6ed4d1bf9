package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class FaceIdModel implements Marshal {
    /** Whether face sign-in is on for the account. */
    @FieldId(1)
    public Boolean enabled;

    @Override
    public void decode(int fieldId, Object value) {
        if (fieldId == 1) {
            enabled = (Boolean) value;
        }
    }
}
