package com.alibaba.android.dingtalk.userbase.model;

/**
 * A user's membership of one organisation, as the profile carries it.
 */
public class OrgEmployeeExtensionObject implements java.io.Serializable {
    public long orgId;
    /** Whether the user manages this organisation. */
    public boolean isAdmin;
    /** The organisation itself. */
    public OrgInfoObject orgDetail;
    /** Whether this is the user's main organisation. */
    public boolean isMainOrg;
    /** The user's role in the organisation. */
    public int role;
    /** The uid of the user's direct supervisor in this organisation; 0 for none. */
    public long masterUid;
    /** The organisation's name. */
    public String orgName;
    // organization profile
    public long uid;
    /** The user's name, mobile and emails in this organisation. */
    public String orgUserName;
    public String orgUserMobile;
    public String orgAuthEmail;
    public String orgEmail;
    /** The display name of the user's direct manager. */
    public String orgMasterDisplayName;
    /** The user's staff number in this organisation. */
    public String orgStaffId;
    public OrgEmpSettingObject empSetting;
    /** Where the user sits: department nodes, or employee nodes paired by index with deptList. */
    public java.util.List<OrgNodeItemObject> nodeItemObjectList;
    public java.util.List<OrgDeptObject> deptList;
    /** The organisation's extra profile fields with the user's values. */
    public java.util.List<OrgExtPropertyObject> extPropertyObjectList;
}
