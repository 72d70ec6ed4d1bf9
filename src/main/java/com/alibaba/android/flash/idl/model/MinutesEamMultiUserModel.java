/*
 * Holds a list of MinutesEamPermissionModel in data, yet decode sets nothing, so data is filled
 * only by direct assignment.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesEamMultiUserModel implements Marshal {
    public java.util.List<MinutesEamPermissionModel> data;

    public MinutesEamMultiUserModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
