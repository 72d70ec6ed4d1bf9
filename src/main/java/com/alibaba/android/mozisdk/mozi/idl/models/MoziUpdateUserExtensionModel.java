package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziUpdateUserExtensionModel {
    public String conferenceId;
    public java.util.List<MoziConfUserModel> users;
    /** One extension map per user, in the order of users. */
    public java.util.List<java.util.Map<String, Object>> extenions;
    public String requestId;
}
