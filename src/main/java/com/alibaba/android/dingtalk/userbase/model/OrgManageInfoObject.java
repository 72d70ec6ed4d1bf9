package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** The management state of an organisation as its manage page shows it. */
public class OrgManageInfoObject implements Serializable {
    /** The organisation's certification status. */
    public int authStatus;
    public String authTitleText;
    /** The signed-in admin's permissions; null when none were sent. */
    public OrgAdminPermissionObject mOrgAdminPermissionObject;
    /** The title of the industry contacts entry; null when the organisation has none. */
    public String industryContactTitle;
    /** Whether members' mobile numbers are hidden in the organisation. */
    public boolean hideMobileSwitch;
}
