package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class UploadFileAuthResponse implements Marshal {
    public UploadFileAuthResponse() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
