package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesEamPermissionModel implements Marshal {
    public MinutesEamPermissionModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
