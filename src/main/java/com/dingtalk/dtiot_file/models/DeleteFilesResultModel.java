package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class DeleteFilesResultModel implements Marshal {
    public DeleteFilesResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
