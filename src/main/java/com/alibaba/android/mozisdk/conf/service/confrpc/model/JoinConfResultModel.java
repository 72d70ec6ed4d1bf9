package com.alibaba.android.mozisdk.conf.service.confrpc.model;

/**
 * A conference RPC model; its fields are added by the part whose callers read them.
 */
public class JoinConfResultModel {
    /** Whether the server limits opening the mic in this conference. */
    public Boolean micOpenLimited;

    // session
    public String liveUuid;
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel confInfoModel;
    public Integer alertType;
    public String alertTitle;
    public String alertMessage;
    public Boolean cameraOpenLimited;
    public Long statusSeqNum;
    public Long groupStatusSeqNum;
    public String targetGroupId;
    public Long heartBeatPeriodMillis;
    public Long heartbeatTimeoutMillis;
    /** The business functions on in the conference ("true" under their keys). */
    public java.util.Map<String, String> functions;
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupModel group;
    public java.util.Map<String, String> userSettings;
}
