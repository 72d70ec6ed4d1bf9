package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class BatchDeleteRequest implements Marshal {
    public BatchDeleteRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
