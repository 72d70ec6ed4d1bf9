package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziCloseConfModel {
    // engine
    public String conferenceId;
    public String participantId;
    public String requestId;
    public String reason;
    public Integer subStatus;
}
