package com.alibaba.android.dingtalk.userbase.model;

/** The user's own rights (the level of the benefits the user's organisations give). */
public class UserOverageObject {
    public int userRightsLevel;
}
