/*
 * Has no fields, and decode discards every tag and value it receives.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class ListAllMinutesResponseModel implements Marshal {
    public ListAllMinutesResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
