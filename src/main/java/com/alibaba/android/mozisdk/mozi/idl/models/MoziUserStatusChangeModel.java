package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziUserStatusChangeModel {
    // session
    public String conferenceId;
    public String participantId;
    public java.util.List<Integer> statusTypes;
    public java.util.Map<Integer, Integer> statusValues;
    public int flag;
    public String reason;
}
