package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziPermissionInfoModel {
    // transcription permission
    /** The permission (e.g. "ai_agent_summary_permission"), its state (0 applied, 2 granted, 3 ended) and whose it is. */
    public String permissionKey;
    public Integer state;
    public MoziPermissionUserModel user;
}
