package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class QueryDownloadUrlRequest implements Marshal {
    public QueryDownloadUrlRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
