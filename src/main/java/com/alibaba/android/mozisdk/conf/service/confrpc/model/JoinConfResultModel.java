package com.alibaba.android.mozisdk.conf.service.confrpc.model;

/**
 * A conference RPC model; its fields are added by the part whose callers read them.
 */
public class JoinConfResultModel {
    // part 10
    /** Whether the server limits opening the mic in this conference. */
    public Boolean micOpenLimited;

    // part 10 (session)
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
}
