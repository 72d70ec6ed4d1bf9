package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziMemberCommandModel {
    public Integer commandType;
    public java.util.Map<String, Object> commandContent;
    public String conferenceId;
    public String participantId;
    /** Empty: every member. */
    public java.util.List<MoziConfUserModel> receiverList;
    public String requestId;
}
