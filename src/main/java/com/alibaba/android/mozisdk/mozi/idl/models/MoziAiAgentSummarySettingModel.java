package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * The conference's AI summary (transcription) setting as the server keeps it.
 */
public final class MoziAiAgentSummarySettingModel {
    /** 0 idle, 1 active, 2 paused, 3 ended. */
    public int status;
    public Integer receiverType;
    public String receiverNick;
    public Integer startType;
    public Long creator;
    public Long closer;
    /** 1 when every participant may start it. */
    public Integer allowAllParticipantsStart;
    /** The host's control setting for it (a ControlSetting.Status name). */
    public String value;
    /** Why an automatic start failed (100: no licence left); 0 when it did not fail. */
    public Integer autoStartFailedCode;
}
