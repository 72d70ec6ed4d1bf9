package com.alibaba.android.mozisdk.mozi.idl.minutes;

import com.laiwang.idl.Marshal;

public final class CommerceResultModel implements Marshal, java.io.Serializable {
    public CommerceResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
