package com.alibaba.android.dingtalk.userbase.model;

/** A member of an organisation: uid and name. */
public class OrgEmployeeBaseObject {
    public long uid;
    public String name;
}
