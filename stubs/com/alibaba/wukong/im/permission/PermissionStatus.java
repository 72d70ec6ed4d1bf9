// Stands in for the IM SDK's (com.alibaba.wukong.im.permission) on/off state of a group permission.
package com.alibaba.wukong.im.permission;

public enum PermissionStatus {
    STATUS_CLOSE(0),
    STATUS_OPEN(1);

    private final int value;

    PermissionStatus(int value) {
        this.value = value;
    }

    public int typeValue() {
        return value;
    }
}
