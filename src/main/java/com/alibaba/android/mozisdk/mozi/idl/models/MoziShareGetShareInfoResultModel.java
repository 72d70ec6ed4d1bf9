package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

/**
 * What to share of a conference: room code, link, schedule, limit, password, text, dial-in numbers.
 */
public final class MoziShareGetShareInfoResultModel {
    public String roomCode;
    public String link;
    public Long scheduleStartTime;
    public Long scheduleEndTime;
    public Long timeLimit;
    public String meetingPassword;
    public MoziCommonShareInfoModel commonShareInfo;
    public List<String> pstnNums;
}
