package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class DentryCreateRequest implements Marshal {
    public DentryCreateRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
