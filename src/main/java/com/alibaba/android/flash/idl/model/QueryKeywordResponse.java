package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class QueryKeywordResponse implements Marshal {
    public QueryKeywordResponse() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
