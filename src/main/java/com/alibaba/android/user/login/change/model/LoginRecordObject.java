package com.alibaba.android.user.login.change.model;

/**
 * One account that signed in on this device.
 */
public class LoginRecordObject {
    public long openId;
    public String mobile;
    public String nick;
    public long lastLoginTime;
}
