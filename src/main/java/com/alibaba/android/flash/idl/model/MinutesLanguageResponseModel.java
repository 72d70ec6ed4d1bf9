/*
 * Has no fields; decode receives each tag and value and stores neither.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesLanguageResponseModel implements Marshal {
    public MinutesLanguageResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
