package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class AudioVisualisationModel implements Marshal {
    public AudioVisualisationModel() {
    }

    @FieldId(1)
    public String doaFileUrl;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.doaFileUrl = (String) value;
                break;
            default:
                break;
        }
    }
}
