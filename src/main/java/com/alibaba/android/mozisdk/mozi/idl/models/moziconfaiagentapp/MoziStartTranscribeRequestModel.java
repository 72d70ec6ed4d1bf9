package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

/**
 * A conference AI agent server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziStartTranscribeRequestModel {
    public String requestId;
    public String conferenceId;
    public String scene;
    public boolean autoStart;
    public Integer shareRange;
}
