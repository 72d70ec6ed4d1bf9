package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesPermissionPanelResponseModel implements Marshal {
    public MinutesPermissionPanelResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
