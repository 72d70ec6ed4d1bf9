package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class DentrySpaceAuthenticationResponse implements Marshal {
    public DentrySpaceAuthenticationResponse() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
