package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class CreateFileRequestModel implements Marshal {
    public CreateFileRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
