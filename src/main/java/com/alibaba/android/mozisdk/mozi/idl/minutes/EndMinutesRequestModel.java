/*
 * A request to end a minutes task. Decode stores tag 1 in taskId, tag 2 in endType and tag 3 in
 * recordTranscribe, matching their FieldId numbers, and ignores any other tag.
 */
package com.alibaba.android.mozisdk.mozi.idl.minutes;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class EndMinutesRequestModel implements Marshal {
    public EndMinutesRequestModel() {
    }

    @FieldId(1)
    public Long taskId;
    @FieldId(2)
    public String endType;
    @FieldId(3)
    public boolean recordTranscribe;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskId = (Long) value;
                break;
            case 2:
                this.endType = (String) value;
                break;
            case 3:
                // The Boolean is unboxed into a primitive field, so a null value for tag 3 throws
                // NullPointerException instead of leaving false.
                this.recordTranscribe = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
