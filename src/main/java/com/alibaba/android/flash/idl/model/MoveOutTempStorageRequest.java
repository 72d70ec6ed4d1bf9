package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MoveOutTempStorageRequest implements Marshal {
    public MoveOutTempStorageRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
