/*
 * Gathers currentUserPolityList, three lists of MinutesEamPermissionModel, roleSubResources, an
 * openPermission flag and a scope; decode sets none of them, so every field stays null until it is
 * assigned directly.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesPermissionPanelResponseModel implements Marshal {
    public java.util.List<Long> currentUserPolityList;
    public java.util.List<MinutesEamPermissionModel> normalUsers;
    public java.util.List<MinutesEamPermissionModel> orgUsers;
    public java.util.List<MinutesEamPermissionModel> conversationUsers;
    public java.util.List<RoleSubResourceModel> roleSubResources;
    public Boolean openPermission;
    public Integer scope;

    public MinutesPermissionPanelResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
