package com.alibaba.android.dingtalk.userbase.model;

/**
 * A user as a name card shows them: name and avatar.
 */
public class CardUserObject {
    public long uid;
    public String name;
    public String avatarMediaId;
}
