/*
 * Holds no fields; decode receives every tag and value and keeps neither.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesSetUserRoleRspModel implements Marshal {
    public MinutesSetUserRoleRspModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
