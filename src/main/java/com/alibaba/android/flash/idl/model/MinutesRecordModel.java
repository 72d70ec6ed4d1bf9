/*
 * Holds no fields; decode discards every tag and value.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesRecordModel implements Marshal {
    public MinutesRecordModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
