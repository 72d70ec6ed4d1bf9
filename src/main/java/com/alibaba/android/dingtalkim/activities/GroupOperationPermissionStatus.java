package com.alibaba.android.dingtalkim.activities;

/** Who may do a group action: every member (0) or only the owner and admins (1). */
public enum GroupOperationPermissionStatus {
    ALL_MEMBERS(0),
    ONLY_MASTER_AND_ADMIN(1);

    private final int value;

    GroupOperationPermissionStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
