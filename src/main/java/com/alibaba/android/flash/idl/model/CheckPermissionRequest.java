/*
 * Has no fields, and its decode takes any tag and value without keeping them.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class CheckPermissionRequest implements Marshal {
    public CheckPermissionRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
