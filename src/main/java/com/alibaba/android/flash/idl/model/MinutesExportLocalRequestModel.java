/*
 * Holds no fields; decode accepts any tag and value and keeps none of them.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesExportLocalRequestModel implements Marshal {
    public MinutesExportLocalRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
