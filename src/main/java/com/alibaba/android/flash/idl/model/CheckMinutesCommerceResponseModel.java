/*
 * Holds no fields; its decode accepts every tag and value and stores nothing.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class CheckMinutesCommerceResponseModel implements Marshal {
    public CheckMinutesCommerceResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
