// Stands in for the IM SDK's (com.alibaba.wukong.im.permission) group permission: who may do an action (permissionGroup) and its status.
package com.alibaba.wukong.im.permission;

import java.io.Serializable;

public class PermissionObject implements Serializable {
    public String permissionGroup;
    public int status;

    public PermissionObject() {
    }

    public PermissionObject(String permissionGroup, int status) {
        this.permissionGroup = permissionGroup;
        this.status = status;
    }
}
