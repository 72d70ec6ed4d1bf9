package com.alibaba.android.user.profile.v2;

import android.view.View;

/**
 * One row of a user's profile info: a label and its value (a divider row shows only its value as
 * a heading); a row with a listener opens something when tapped.
 */
public class UserInfoItemObject {
    public enum UserInfoItemType {
        TEXT_DIVIDER,
        MyOrgInfo,
        MyPersonalInfo,
        TerminalInfo
    }

    public final UserInfoItemType mType;
    public String mTip;
    public String mContent;
    public View.OnClickListener mListener;
    /** Whether the row invites the viewer to try the DING card (phone-call guide). */
    public boolean showDingCardGuideTip;

    public UserInfoItemObject(UserInfoItemType type) {
        this.mType = type;
    }
}
