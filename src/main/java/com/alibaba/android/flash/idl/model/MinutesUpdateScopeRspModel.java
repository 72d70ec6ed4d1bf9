/*
 * No fields here; decode drops every tag and value it is handed.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesUpdateScopeRspModel implements Marshal {
    public MinutesUpdateScopeRspModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
