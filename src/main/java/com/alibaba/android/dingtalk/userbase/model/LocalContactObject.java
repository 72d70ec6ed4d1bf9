package com.alibaba.android.dingtalk.userbase.model;

/** A contact copied from the device: name, number, and the uid of the account it matched (0 if none). */
public class LocalContactObject {
    public String name;
    public String mobile;
    public long uid;
}
