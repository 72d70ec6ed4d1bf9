package com.alibaba.android.mozisdk.mozi.idl.minutes;

import com.laiwang.idl.Marshal;

/** A minutes licence tip the server sends with the recording's commerce data. */
public final class CommerceTipModel implements Marshal, java.io.Serializable {
    public String tipText;

    public CommerceTipModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        if (tag == 1) {
            tipText = (String) value;
        }
    }
}
