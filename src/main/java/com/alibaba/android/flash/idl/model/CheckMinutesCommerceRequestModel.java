package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class CheckMinutesCommerceRequestModel implements Marshal {
    public CheckMinutesCommerceRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
