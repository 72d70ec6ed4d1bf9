/*
 * Response whose noteList of MinutesNoteDetailModel comes from tag 1 of decode; it stays null when
 * that tag is absent.
 */
package com.alibaba.android.flash.idl.model.note;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziQueryNoteListRspModel implements Marshal {
    public MoziQueryNoteListRspModel() {
    }

    @FieldId(1)
    public java.util.List<MinutesNoteDetailModel> noteList;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                // Unchecked cast; list elements are not type-checked here.
                this.noteList = (java.util.List<MinutesNoteDetailModel>) value;
                break;
            default:
                break;
        }
    }
}
