package com.alibaba.android.dingtalk.userbase.model;

/** What the custom entries show; showAdminInOrgInfo 0 shows the administrator on the organization profile. */
public class CustomEntryConfigObject {
    public int showAdminInOrgInfo;
}
