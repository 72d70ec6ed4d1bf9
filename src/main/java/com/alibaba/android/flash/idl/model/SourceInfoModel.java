package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class SourceInfoModel implements Marshal {
    public SourceInfoModel() {
    }

    /** Where the minutes was recorded, e.g. "dd_hardware" for the recorder device. */
    @FieldId(1)
    public String sourceId;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.sourceId = (String) value;
                break;
            default:
                break;
        }
    }
}
