package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesDetailByMinuteIdRspModel implements Marshal {
    public MinutesDetailByMinuteIdRspModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
