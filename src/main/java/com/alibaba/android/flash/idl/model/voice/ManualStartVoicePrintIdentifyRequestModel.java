/*
 * Request with a single taskUuid string, set by decode from tag 1; any other tag is ignored, so
 * taskUuid stays null until tag 1 arrives.
 */
package com.alibaba.android.flash.idl.model.voice;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class ManualStartVoicePrintIdentifyRequestModel implements Marshal {
    public ManualStartVoicePrintIdentifyRequestModel() {
    }

    @FieldId(1)
    public String taskUuid;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskUuid = (String) value;
                break;
            default:
                break;
        }
    }
}
