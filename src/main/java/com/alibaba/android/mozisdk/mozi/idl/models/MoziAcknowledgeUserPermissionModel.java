package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;
import java.util.Map;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziAcknowledgeUserPermissionModel {
    public String roomId;
    public List<String> permissionKeys;
    public List<MoziPermissionUserModel> users;

}
