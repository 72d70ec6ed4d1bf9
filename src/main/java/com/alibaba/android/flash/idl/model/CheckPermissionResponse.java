/*
 * Holds no fields; decode receives a tag and a value and discards both.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class CheckPermissionResponse implements Marshal {
    public CheckPermissionResponse() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
