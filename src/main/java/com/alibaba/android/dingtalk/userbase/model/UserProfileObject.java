package com.alibaba.android.dingtalk.userbase.model;

/** A user's profile. */
public class UserProfileObject {
    public long uid;
    public String nick;
    public String alias;
    public String avatarMediaId;
}
