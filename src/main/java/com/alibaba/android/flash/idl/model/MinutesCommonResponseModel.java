/*
 * Declares statusCode and context, but decode sets neither, so both stay null unless code assigns
 * them directly.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesCommonResponseModel implements Marshal {
    public Integer statusCode;
    public String context;

    public MinutesCommonResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
