package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class BatchQueryBizMinutesResponseModel implements Marshal {
    public BatchQueryBizMinutesResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
