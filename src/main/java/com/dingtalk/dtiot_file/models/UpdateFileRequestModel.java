package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class UpdateFileRequestModel implements Marshal {
    public UpdateFileRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
