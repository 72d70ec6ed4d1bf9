package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service: the uid of the account signed in. */
public class LoginResultModel implements Marshal {
    @FieldId(1)
    public Long uid;

    @Override
    public void decode(int fieldId, Object value) {
        if (fieldId == 1) {
            this.uid = (Long) value;
        }
    }
}
