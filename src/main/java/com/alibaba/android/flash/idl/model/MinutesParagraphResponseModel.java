package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesParagraphResponseModel implements Marshal {
    public MinutesParagraphResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
