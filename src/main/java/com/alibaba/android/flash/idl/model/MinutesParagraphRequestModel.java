package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesParagraphRequestModel implements Marshal {
    public MinutesParagraphRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
