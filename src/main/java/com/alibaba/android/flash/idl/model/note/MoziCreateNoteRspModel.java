/*
 * Response holding one MinutesNoteDetailModel, whose reference decode stores directly from tag 1;
 * the note stays null if tag 1 never arrives.
 */
package com.alibaba.android.flash.idl.model.note;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziCreateNoteRspModel implements Marshal {
    public MoziCreateNoteRspModel() {
    }

    @FieldId(1)
    public MinutesNoteDetailModel note;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.note = (MinutesNoteDetailModel) value;
                break;
            default:
                break;
        }
    }
}
