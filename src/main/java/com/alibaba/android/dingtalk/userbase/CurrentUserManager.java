/*
 * Gives one shared entry point to the signed-in user, with no state of its own: each call reads
 * the uid from UserContext and the profile through UserProfileManager.
 */
package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

/**
 * The signed-in user: their uid and the profile cached for them.
 */
public final class CurrentUserManager {
    private static final CurrentUserManager INSTANCE = new CurrentUserManager();

    private CurrentUserManager() {
    }

    public static CurrentUserManager getInstance() {
        return INSTANCE;
    }

    /**
     * This goes through UserProfileStore, so the first call may read the profile from disk.
     */
    public UserProfileExtensionObject getCachedUserProfile() {
        return UserProfileManager.getInstance().getMyProfile();
    }

    public long getCurrentUid() {
        return UserContext.getInstance().getCurrentUid();
    }
}
