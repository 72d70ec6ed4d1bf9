/*
 * Request with one Boolean enabled field, set by decode from tag 1; other tags are ignored, and
 * enabled stays null rather than false until tag 1 arrives.
 */
package com.alibaba.android.flash.idl.model.voice;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziToggleVoicePrintRequestModel implements Marshal {
    public MoziToggleVoicePrintRequestModel() {
    }

    /** The switch as the user sets it. */
    @FieldId(1)
    public Boolean enabled;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.enabled = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
