package com.alibaba.android.teleconf.sdk.idl.model;

import com.laiwang.idl.Marshal;

public final class AdContentReqModel implements Marshal {
    public AdContentReqModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
