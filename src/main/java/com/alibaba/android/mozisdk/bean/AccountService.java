package com.alibaba.android.mozisdk.bean;

/** The signed-in account, as the conference engine asks it of the app. */
public interface AccountService {
    /** The media id of the user's avatar; null when he has none. */
    String getAvatarMediaId();
}
