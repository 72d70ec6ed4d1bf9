package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziAddMembersResultModel {
    /** The invitees the server could call. */
    public java.util.List<String> successUserIds;
    public String alertPushModel;
    public Integer alertType;
    public String alertMessage;
}
