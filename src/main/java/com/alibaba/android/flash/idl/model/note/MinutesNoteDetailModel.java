/*
 * Holds one noteId string that decode sets from tag 1; it is also the note type held by
 * MoziCreateNoteRspModel and listed by MoziQueryNoteListRspModel.
 */
package com.alibaba.android.flash.idl.model.note;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesNoteDetailModel implements Marshal {
    public MinutesNoteDetailModel() {
    }

    @FieldId(1)
    public String noteId;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.noteId = (String) value;
                break;
            default:
                break;
        }
    }
}
