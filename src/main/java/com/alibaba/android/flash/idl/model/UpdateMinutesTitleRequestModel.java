package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class UpdateMinutesTitleRequestModel implements Marshal {
    public UpdateMinutesTitleRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
