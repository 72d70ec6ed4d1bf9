package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesDetailByMinuteIdReqModel implements Marshal {
    public MinutesDetailByMinuteIdReqModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
