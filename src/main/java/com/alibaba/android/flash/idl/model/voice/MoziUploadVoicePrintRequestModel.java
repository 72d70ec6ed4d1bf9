package com.alibaba.android.flash.idl.model.voice;

import com.laiwang.idl.Marshal;

public final class MoziUploadVoicePrintRequestModel implements Marshal {
    public MoziUploadVoicePrintRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
