package com.alibaba.android.dingtalk.userbase.model;

/** A person the user is connected with: uid and the name to show. */
public class FriendObject {
    public long uid;
    public String name;
}
