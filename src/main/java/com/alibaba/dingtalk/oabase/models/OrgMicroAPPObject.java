package com.alibaba.dingtalk.oabase.models;

/** The work apps an organisation shows, as the OA module sends them. */
public class OrgMicroAPPObject implements java.io.Serializable {
    public long orgId;
    /** Whether the organisation offers the work client app. */
    public boolean workClientAvailable;
}
