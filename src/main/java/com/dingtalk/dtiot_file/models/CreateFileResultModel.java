package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class CreateFileResultModel implements Marshal {
    public CreateFileResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
