package com.alibaba.android.dingtalk.userbase.model;

/**
 * What the personal-status guide card shows: the current status, and whether the guide (with
 * its icon) is on.
 */
public class PersonStatusGuideObject {
    public PersonStatusObject mStatus;
    public boolean mGuideEnable;
    public int mGuideIcon;
}
