package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

/**
 * Holds no fields; decode accepts any tag and value and keeps nothing.
 */
public final class MinutesParagraphTranslateRequestModel implements Marshal {
    public MinutesParagraphTranslateRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
