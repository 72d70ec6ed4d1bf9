package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The signed-in user as the user module offers it to other modules.
 */
public class UserBaseInterface extends BaseIMPlugin {

    public UserBaseInterface() {
    }

    public UserBaseInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static UserBaseInterface getInstance() {
        return ModuleManager.getInstance().getModule(UserBaseInterface.class);
    }

    public long getCurrentUid() {
        return UserContext.getInstance().getCurrentUid();
    }

    /** The uid as pages take it in a URL. */
    public String encodeUid(long uid) {
        return String.valueOf(uid);
    }

    /** The signed-in user's profile; null until the contacts implementation knows it. */
    public UserProfileObject getCurrentUserInfo() {
        return ContactInterface.getInstance().getCurrentUserProfile();
    }

    /** The signed-in user's name; empty when unknown. */
    public String getCurrentUserName() {
        UserProfileObject profile = getCurrentUserInfo();
        return profile == null || profile.nick == null ? "" : profile.nick;
    }

    // group owner settings
    public UserProfileObject getCurrentUser() {
        return getCurrentUserInfo();
    }
}
