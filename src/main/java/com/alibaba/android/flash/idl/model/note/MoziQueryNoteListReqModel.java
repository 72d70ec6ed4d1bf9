/*
 * Request with one taskUuid, set by decode from tag 1; any other tag is ignored and taskUuid stays
 * null until tag 1 arrives.
 */
package com.alibaba.android.flash.idl.model.note;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziQueryNoteListReqModel implements Marshal {
    public MoziQueryNoteListReqModel() {
    }

    @FieldId(1)
    public String taskUuid;

    @Override // com.laiwang.idl.Marshal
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
