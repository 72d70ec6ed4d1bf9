package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesSentenceModel implements Marshal {
    public MinutesSentenceModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
