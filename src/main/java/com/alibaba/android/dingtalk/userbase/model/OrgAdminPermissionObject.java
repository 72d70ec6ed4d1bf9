package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** What an admin of an organisation may manage. */
public class OrgAdminPermissionObject implements Serializable {
    /** May open the organisation's more-settings page. */
    public boolean mMoreSetting;
    /** May set up the organisation's security center. */
    public boolean mSafetyCenterSetting;
    /** May manage the organisation's external contacts (customers). */
    public boolean mExtContactSetting;
    /** May set up the organisation's union (associated) organisations. */
    public boolean unionOrgSetting;
}
