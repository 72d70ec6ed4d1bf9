/*
 * A request to stop recording a minutes task. Decode stores tag 1 as taskId, matching its FieldId,
 * and ignores every other tag.
 */
package com.alibaba.android.mozisdk.mozi.idl.minutes;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class StopRecordRequestModel implements Marshal {
    public StopRecordRequestModel() {
    }

    @FieldId(1)
    public Long taskId;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskId = (Long) value;
                break;
            default:
                break;
        }
    }
}
