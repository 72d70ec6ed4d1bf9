package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class DeleteFilesRequestModel implements Marshal {
    public DeleteFilesRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
