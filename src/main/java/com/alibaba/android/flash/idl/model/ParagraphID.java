package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class ParagraphID implements Marshal {
    public ParagraphID() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
