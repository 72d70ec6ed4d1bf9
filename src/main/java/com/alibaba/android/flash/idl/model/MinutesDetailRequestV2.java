package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesDetailRequestV2 implements Marshal {
    public MinutesDetailRequestV2() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
