package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class UploadFileAuthRequest implements Marshal {
    public UploadFileAuthRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
