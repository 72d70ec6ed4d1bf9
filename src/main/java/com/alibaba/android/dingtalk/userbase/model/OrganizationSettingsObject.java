package com.alibaba.android.dingtalk.userbase.model;

/** The settings of an organisation as its detail carries them. */
public class OrganizationSettingsObject implements java.io.Serializable {
    /** Whether the organisation may turn on the education industry contacts. */
    public boolean canEnableEduIndustry;
}
