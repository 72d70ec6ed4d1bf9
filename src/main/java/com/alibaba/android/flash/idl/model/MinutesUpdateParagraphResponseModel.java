/*
 * Has no fields, and decode ignores every tag and value, so an instance carries no data.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesUpdateParagraphResponseModel implements Marshal {
    public MinutesUpdateParagraphResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
