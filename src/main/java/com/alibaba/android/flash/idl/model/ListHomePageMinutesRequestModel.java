package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class ListHomePageMinutesRequestModel implements Marshal {
    public ListHomePageMinutesRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
