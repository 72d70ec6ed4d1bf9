package com.alibaba.android.dingtalk.userbase;

/** The signed-in user, as the contact screens read it. */
public final class CurrentUserHolder {
    private static final CurrentUserHolder INSTANCE = new CurrentUserHolder();

    private CurrentUserHolder() {
    }

    public static CurrentUserHolder getInstance() {
        return INSTANCE;
    }

    public long getCurrentUid() {
        return UserContext.getInstance().getCurrentUid();
    }
}
