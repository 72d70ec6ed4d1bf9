package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

/** The signed-in user's profile as last kept on this device. */
public final class UserProfileCache {
    private static final UserProfileCache INSTANCE = new UserProfileCache();

    private UserProfileCache() {
    }

    public static UserProfileCache getInstance() {
        return INSTANCE;
    }

    /** Null when no profile is kept yet. */
    public UserProfileExtensionObject getUserProfile() {
        return UserProfileStore.getInstance().getCurrentUser();
    }
}
