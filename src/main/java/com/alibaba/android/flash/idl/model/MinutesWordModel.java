package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesWordModel implements Marshal {
    public MinutesWordModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
