package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class BookMinutesResponseModel implements Marshal {
    public BookMinutesResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
