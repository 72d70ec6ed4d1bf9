package com.alibaba.android.mozisdk.mozi.idl.models;

import com.laiwang.idl.Marshal;

public final class UpdateLocationRequestModel implements Marshal {
    public UpdateLocationRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
