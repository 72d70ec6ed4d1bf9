package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class GetScreenInfoRequestModel implements Marshal {
    public GetScreenInfoRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
