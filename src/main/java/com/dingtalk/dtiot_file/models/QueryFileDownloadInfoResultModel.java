package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class QueryFileDownloadInfoResultModel implements Marshal {
    public QueryFileDownloadInfoResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
