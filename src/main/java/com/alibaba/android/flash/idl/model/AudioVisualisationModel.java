package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class AudioVisualisationModel implements Marshal {
    public AudioVisualisationModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
