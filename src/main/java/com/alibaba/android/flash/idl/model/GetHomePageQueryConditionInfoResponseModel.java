package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class GetHomePageQueryConditionInfoResponseModel implements Marshal {
    public GetHomePageQueryConditionInfoResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
