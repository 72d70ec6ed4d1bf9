package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesEamMultiUserModel implements Marshal {
    public MinutesEamMultiUserModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
