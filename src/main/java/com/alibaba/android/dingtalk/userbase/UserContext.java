package com.alibaba.android.dingtalk.userbase;

/** The signed-in account: its uid (0 while nobody is signed in). */
public final class UserContext {
    private static final UserContext INSTANCE = new UserContext();

    private volatile long mCurrentUid;

    private UserContext() {
    }

    public static UserContext getInstance() {
        return INSTANCE;
    }

    public long getCurrentUid() {
        return mCurrentUid;
    }

    public long getUid() {
        return mCurrentUid;
    }

    /** Set on sign-in (uid > 0) and sign-out (0); the friends of the user now signed in are loaded anew. */
    public void setCurrentUid(long uid) {
        mCurrentUid = uid;
        unnamed.FriendDataUtils.waitFirstLoad = true;
    }

    public boolean isLogin() {
        return mCurrentUid > 0;
    }
}
