package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the user profiles known in this process: the signed-in user's, and others' by uid.
 */
public final class UserProfileManager {
    private static final UserProfileManager INSTANCE = new UserProfileManager();

    private final Map<Long, UserProfileExtensionObject> profiles = new ConcurrentHashMap<>();

    private UserProfileManager() {
    }

    public static UserProfileManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's profile is the one UserProfileStore keeps. */
    public void updateCurrentUserProfile(UserProfileExtensionObject profile) {
        UserProfileStore.getInstance().setProfileExtension(profile);
    }

    public void cacheUserProfile(UserProfileExtensionObject profile, long uid) {
        if (profile != null) {
            profiles.put(uid, profile);
        }
    }

    public UserProfileExtensionObject getMyProfile() {
        return UserProfileStore.getInstance().getProfileExtension();
    }

    /** The signed-in user's profile. */
    public UserProfileExtensionObject getCurrentUserProfile() {
        return getMyProfile();
    }
}
