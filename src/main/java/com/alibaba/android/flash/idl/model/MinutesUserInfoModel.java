package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesUserInfoModel implements Marshal {
    public MinutesUserInfoModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
