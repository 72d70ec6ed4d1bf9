package com.alibaba.android.dingtalk.userbase.model;

/**
 * An organisation as a profile carries it.
 */
public class OrgInfoObject implements java.io.Serializable {
    public long orgId;
    /** The organisation's industry, as a numeric code. */
    public int industryCode;
    public String orgName;
    public String logoMediaId;
    /** How far the organisation is certified (0 none). */
    public int authLevel;
    /** The level of the rights the organisation gives its members. */
    public int rightsLevel;
    /** Whether the user may manage this organisation. */
    public boolean managePermission;
    /** The country the organisation is registered in (ISO code, e.g. "CN"). */
    public String nationCode;
    /** The organisation's settings. */
    public OrganizationSettingsObject settingsObject;
    // organization profile
    public String corpId;
    public String region;
    public String industryDesc;
    /** Whether the organisation has a customer service window. */
    public boolean serviceWindow;
    /** The organisation's main administrator. */
    public long mainAdminUid;
    public String mainAdminName;
    /** Why members cannot leave the organisation themselves; empty when they can. */
    public String exitHiddenTip;
    /** Whether members may leave the organisation (null when not given). */
    public Boolean leavePermission;
    /** Why leaving is handed to an administrator; empty when the member may leave. */
    public String quitDisableDesc;
    /** Whether members who do not manage the organisation may invite others. */
    public boolean memberInviteEnabled;
}
