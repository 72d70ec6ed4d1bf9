package com.alibaba.android.dingtalk.userbase.model;

/**
 * A user's membership of one organisation, as the profile carries it.
 */
public class OrgEmployeeExtensionObject implements java.io.Serializable {
    public long orgId;
    /** Whether the user manages this organisation. */
    public boolean isAdmin;
    /** The organisation itself (part 11). */
    public OrgInfoObject orgDetail;
    /** Whether this is the user's main organisation. */
    public boolean isMainOrg;
    /** The user's role in the organisation. */
    public int role;
    /** The uid of the user's direct supervisor in this organisation; 0 for none. */
    public long masterUid;
    /** The organisation's name (part 06). */
    public String orgName;
}
