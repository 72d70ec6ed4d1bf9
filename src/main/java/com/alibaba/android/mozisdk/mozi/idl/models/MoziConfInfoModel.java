package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziConfInfoModel {
    public String conferenceId;
    public String title;
    public String roomCode;
    public Integer status;
    public Map<String, String> extInfo;
    public MoziConfSettingModel confSettingModel;
    // conference navigation
    public String bizType;
    /** What the conference's licence allows (e.g. "multiClient": "1"). */
    public Map<String, String> licenseMap;
    /** The members the server lists in the conference. */
    public java.util.List<MoziConfUserModel> members;
    // pre-join
    /** The entries (one per device) of the conference's users, and the uid of who created it. */
    public java.util.List<MoziConfUserModel> userList;
    public String creator;

    // session
    public Boolean enableFunctionDetail;
    public Long lastModifyTime;
    public Integer mediaStatus;
    public Long mediaStatusLastModifyTime;
    public MoziMeetingGroupConfigModel meetingGroupConfigModel;
    /** The server's protocol for the conference (2: a large one). */
    public Integer protocolVersion;
}
