package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class RecoverFilesResultModel implements Marshal {
    public RecoverFilesResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
