package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziJoinConfModel {
    /** The mic state the device joins with: 2 open, 1 closed. */
    public Integer micStatus;

    // session
    public String conferenceId;
    public String participantId;
    public String requestId;
    public boolean pushToAssistant;
    public java.util.Map<String, String> attributes;
    public boolean multiDeviceJoin;
    public String avatarMediaId;
    public Integer cameraStatus;
    public Integer limitJoinUserNum;
    public String cameraStreamId;
    public String micStreamId;
    public String nick;
    public String originalNick;
}
