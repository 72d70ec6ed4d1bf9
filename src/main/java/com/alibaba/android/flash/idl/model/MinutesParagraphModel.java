package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesParagraphModel implements Marshal {
    public MinutesParagraphModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
