package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziConfInfoModel {
    // part 11
    public String conferenceId;
    public String title;
    public String roomCode;
    public Integer status;
    public Map<String, String> extInfo;
    // part 10
    public MoziConfSettingModel confSettingModel;
    // part 11 (conference navigation)
    public String bizType;
    /** What the conference's licence allows (e.g. "multiClient": "1"). */
    public Map<String, String> licenseMap;
    /** The members the server lists in the conference. */
    public java.util.List<MoziConfUserModel> members;
    // part 11 (pre-join)
    /** The entries (one per device) of the conference's users, and the uid of who created it. */
    public java.util.List<MoziConfUserModel> userList;
    public String creator;

    // part 10 (session)
    public Boolean enableFunctionDetail;
    public Long lastModifyTime;
    public Integer mediaStatus;
    public Long mediaStatusLastModifyTime;
}
