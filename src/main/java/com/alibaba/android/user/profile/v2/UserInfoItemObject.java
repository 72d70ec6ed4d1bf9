package com.alibaba.android.user.profile.v2;

/**
 * One row of a user's profile info: a label and its value.
 */
public class UserInfoItemObject {
    public String title;
    public String content;
    /** Whether the row invites the viewer to try the DING card (phone-call guide). */
    public boolean showDingCardGuideTip;
}
