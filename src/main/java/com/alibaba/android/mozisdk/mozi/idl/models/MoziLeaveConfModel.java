package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziLeaveConfModel {

    // session
    public String conferenceId;
    public String participantId;
    public Integer subStatus;
    public Boolean multiDeviceLeave;
    public Boolean hangUpPhone;
    public UserDeviceDTO assignedHost;
}
