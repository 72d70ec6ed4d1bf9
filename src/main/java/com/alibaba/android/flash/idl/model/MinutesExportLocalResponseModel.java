/*
 * Has no fields, so its decode takes each tag and value and stores nothing.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesExportLocalResponseModel implements Marshal {
    public MinutesExportLocalResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
