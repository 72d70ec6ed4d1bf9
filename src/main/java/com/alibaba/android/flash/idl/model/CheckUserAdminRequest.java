package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class CheckUserAdminRequest implements Marshal {
    public CheckUserAdminRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
