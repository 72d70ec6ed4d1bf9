package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class QueryDownloadUrlResponse implements Marshal {
    public QueryDownloadUrlResponse() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
