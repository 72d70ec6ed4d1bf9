/*
 * Request with one Long duration, set by decode from tag 1; other tags are ignored. An Integer
 * value on tag 1 throws ClassCastException, since the cast is to Long.
 */
package com.alibaba.android.flash.idl.model.voice;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziUploadVoicePrintRequestModel implements Marshal {
    public MoziUploadVoicePrintRequestModel() {
    }

    /** How long the recorded voice lasts, in milliseconds. */
    @FieldId(1)
    public Long duration;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.duration = (Long) value;
                break;
            default:
                break;
        }
    }
}
