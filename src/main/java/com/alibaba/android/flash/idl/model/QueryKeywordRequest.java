package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class QueryKeywordRequest implements Marshal {
    public QueryKeywordRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
