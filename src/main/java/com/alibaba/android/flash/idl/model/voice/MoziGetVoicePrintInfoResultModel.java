package com.alibaba.android.flash.idl.model.voice;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziGetVoicePrintInfoResultModel implements Marshal {
    public MoziGetVoicePrintInfoResultModel() {
    }

    /** Whether the user's voice print switch is on. */
    @FieldId(1)
    public Boolean enabled;

    /** Whether the user's voice is recorded. */
    @FieldId(2)
    public Boolean recorded;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.enabled = (Boolean) value;
                break;
            case 2:
                this.recorded = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
