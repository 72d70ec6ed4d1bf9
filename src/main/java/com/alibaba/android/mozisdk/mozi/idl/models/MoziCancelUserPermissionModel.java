package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;
import java.util.Map;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziCancelUserPermissionModel {
    public String roomId;
    public List<String> permissionKeys;
    public List<MoziPermissionUserModel> users;
    /** Why the permission ends: 1 given up or withdrawn, 2 removed, 3 request rejected, 4 invitation rejected. */
    public Integer subState;
    public Boolean forbiddenReApply;
}
