/*
 * Six Long lists, from normalUsers to realmNoPermissionUsers, sort ids by permission and org;
 * decode sets none of them, so each stays null unless assigned directly.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesPermissionCheckResponseModel implements Marshal {
    public java.util.List<Long> normalUsers;
    public java.util.List<Long> orgNormalUsers;
    public java.util.List<Long> outOrgNormalUsers;
    public java.util.List<Long> orgNoPermissionUsers;
    public java.util.List<Long> outOrgNoPermissionUsers;
    public java.util.List<Long> realmNoPermissionUsers;

    public MinutesPermissionCheckResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
