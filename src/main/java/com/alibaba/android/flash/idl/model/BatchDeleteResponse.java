package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class BatchDeleteResponse implements Marshal {
    public BatchDeleteResponse() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
