/*
 * Has no fields; decode takes any tag and value and stores nothing.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesSetUserRoleReqModel implements Marshal {
    public MinutesSetUserRoleReqModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
