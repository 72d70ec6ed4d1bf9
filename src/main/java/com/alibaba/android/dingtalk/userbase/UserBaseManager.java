package com.alibaba.android.dingtalk.userbase;

/** The signed-in user of the user base. */
public final class UserBaseManager {
    private static final UserBaseManager INSTANCE = new UserBaseManager();

    private UserBaseManager() {
    }

    public static UserBaseManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentUid() {
        return UserContext.getInstance().getCurrentUid();
    }
}
