package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class InitProfileModel implements Marshal {
    @Override
    public void decode(int fieldId, Object value) {
    }
}
