/*
 * Holds no fields; decode discards every tag and value it receives.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesExportRequestModel implements Marshal {
    public MinutesExportRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
