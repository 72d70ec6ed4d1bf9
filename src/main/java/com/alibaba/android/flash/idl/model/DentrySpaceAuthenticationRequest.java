package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class DentrySpaceAuthenticationRequest implements Marshal {
    public DentrySpaceAuthenticationRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
