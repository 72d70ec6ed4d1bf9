/*
 * Request with a taskUuid and an imagePath, both strings set by decode from tags 1 and 2; other
 * tags are ignored and unsent fields stay null.
 */
package com.alibaba.android.flash.idl.model.note;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziCreateNoteReqModel implements Marshal {
    public MoziCreateNoteReqModel() {
    }

    @FieldId(1)
    public String taskUuid;

    @FieldId(2)
    public String imagePath;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.imagePath = (String) value;
                break;
            default:
                break;
        }
    }
}
