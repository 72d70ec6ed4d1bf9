package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesTaskDetailModelV2 implements Marshal {
    public MinutesTaskDetailModelV2() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
