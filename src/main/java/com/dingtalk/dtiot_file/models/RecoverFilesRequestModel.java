package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class RecoverFilesRequestModel implements Marshal {
    public RecoverFilesRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
