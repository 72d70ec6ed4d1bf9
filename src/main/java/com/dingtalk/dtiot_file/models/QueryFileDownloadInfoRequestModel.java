package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class QueryFileDownloadInfoRequestModel implements Marshal {
    public QueryFileDownloadInfoRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
