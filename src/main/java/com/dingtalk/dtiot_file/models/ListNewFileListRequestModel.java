package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class ListNewFileListRequestModel implements Marshal {
    public ListNewFileListRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
