package com.alibaba.android.flash.idl.model.note;

import com.laiwang.idl.Marshal;

public final class MoziQueryNoteListReqModel implements Marshal {
    public MoziQueryNoteListReqModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
