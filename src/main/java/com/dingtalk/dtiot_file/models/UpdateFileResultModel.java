package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class UpdateFileResultModel implements Marshal {
    public UpdateFileResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
