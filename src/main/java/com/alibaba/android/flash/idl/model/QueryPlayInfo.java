package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class QueryPlayInfo implements Marshal {
    public QueryPlayInfo() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
