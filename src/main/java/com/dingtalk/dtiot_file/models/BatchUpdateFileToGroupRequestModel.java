package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class BatchUpdateFileToGroupRequestModel implements Marshal {
    public BatchUpdateFileToGroupRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
