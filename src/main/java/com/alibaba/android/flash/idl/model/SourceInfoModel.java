package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class SourceInfoModel implements Marshal {
    public SourceInfoModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
