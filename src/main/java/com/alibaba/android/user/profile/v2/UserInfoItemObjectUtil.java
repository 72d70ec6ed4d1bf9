package com.alibaba.android.user.profile.v2;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;

/** Values the profile rows show. */
public final class UserInfoItemObjectUtil {
    private UserInfoItemObjectUtil() {
    }

    /** The user's name in the organisation. */
    public static String getDisplayName(OrgEmployeeExtensionObject employee) {
        return employee == null ? null : employee.orgUserName;
    }
}
