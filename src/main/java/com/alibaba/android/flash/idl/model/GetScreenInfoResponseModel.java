package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class GetScreenInfoResponseModel implements Marshal {
    public GetScreenInfoResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
