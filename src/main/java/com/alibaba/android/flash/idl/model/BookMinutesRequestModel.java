package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class BookMinutesRequestModel implements Marshal {
    public BookMinutesRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
