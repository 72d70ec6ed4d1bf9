package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class UpdateMinutesTitleResponseModel implements Marshal {
    public UpdateMinutesTitleResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
