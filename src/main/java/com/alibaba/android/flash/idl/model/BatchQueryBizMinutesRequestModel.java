package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class BatchQueryBizMinutesRequestModel implements Marshal {
    public BatchQueryBizMinutesRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
