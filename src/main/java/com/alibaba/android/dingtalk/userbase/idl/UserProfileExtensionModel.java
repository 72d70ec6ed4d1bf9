package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the contact service: a user's profile with its organisation details. */
public class UserProfileExtensionModel implements Marshal {
    @FieldId(1)
    public Long uid;

    @Override
    public void decode(int fieldId, Object value) {
        if (fieldId == 1) {
            this.uid = (Long) value;
        }
    }
}
