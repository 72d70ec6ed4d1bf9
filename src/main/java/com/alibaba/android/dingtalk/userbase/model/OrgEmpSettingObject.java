package com.alibaba.android.dingtalk.userbase.model;

/** The user's settings in one organisation. */
public class OrgEmpSettingObject implements java.io.Serializable {
    /** Whether the user shares their mobile number with the organisation. */
    public boolean shareMobile;
}
