package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziGetJoinInfoModel {
    public String conferenceId;
    public String roomCode;
    public String meetingPassword;
    public Integer confProtocolVersion;
    public Integer apiVersion;
    public Boolean overuse;
    public String source;
    public Map<String, String> bookAttributes;
}
