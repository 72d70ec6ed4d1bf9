package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The signed-in user's engine: the uid from UserContext, the profile the contacts implementation
 * keeps for the signed-in user (none while nobody is signed in).
 */
public class UserEngineInterface extends BaseIMPlugin {

    public UserEngineInterface() {
    }

    public UserEngineInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static UserEngineInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getInterface(UserEngineInterface.class);
    }

    /** The current user's profile, or null when nobody is signed in (as UserBaseInterface.getCurrentUserInfo). */
    public UserProfileObject getCurrentUserProfile() {
        return ContactInterface.getInstance().getCurrentUserProfile();
    }
    public static UserEngineInterface getInstance() {
        return getInterfaceImpl();
    }

    /** The open id of the signed-in user (the uid of the current profile); 0 when nobody is signed in. */
    public long getCurrentOpenId() {
        UserProfileObject profile = getCurrentUserProfile();
        return profile == null ? 0L : profile.uid;
    }

    /** The signed-in user's full profile; null until the user implementation knows it. */
    public com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject getProfile() {
        return null;
    }

    /** Keeps the signed-in user's updated profile. */
    public void updateProfile(com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject profile, long uid) {
    }

    // core
    /** The signed-in user's uid (UserContext; 0 while nobody is signed in). */
    public long getCurrentUid() {
        return UserContext.getInstance().getCurrentUid();
    }

    /** The signed-in user's full profile (as getUserProfileExtension). */
    public com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject getCurrentUserProfileExtension() {
        return getUserProfileExtension();
    }

    /** The signed-in user's full profile: the user implementation's, else the one the profile manager keeps. */
    public com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject getUserProfileExtension() {
        com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject profile = getProfile();
        return profile != null ? profile : UserProfileManager.getInstance().getMyProfile();
    }

    /** The signed-in user's name (the profile's nick); null until the profile is known. */
    public String getCurrentUserName() {
        UserProfileObject profile = getCurrentUserProfile();
        return profile == null ? null : profile.nick;
    }

    // create page
    /** As getCurrentUserName. */
    public String getCurrentNick() {
        return getCurrentUserName();
    }
}
