package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class CheckUserAdminResponse implements Marshal {
    public CheckUserAdminResponse() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
