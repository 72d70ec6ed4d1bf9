/*
 * Holds no fields; its decode is given a tag and a value and stores neither.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class GetMinutesCommerceResponseModel implements Marshal {
    public GetMinutesCommerceResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
