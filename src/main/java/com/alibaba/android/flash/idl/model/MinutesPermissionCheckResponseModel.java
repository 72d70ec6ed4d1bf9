package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesPermissionCheckResponseModel implements Marshal {
    public MinutesPermissionCheckResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
