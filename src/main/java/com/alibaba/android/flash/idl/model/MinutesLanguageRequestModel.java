/*
 * Holds no fields; decode takes any tag and value and keeps nothing.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesLanguageRequestModel implements Marshal {
    public MinutesLanguageRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
