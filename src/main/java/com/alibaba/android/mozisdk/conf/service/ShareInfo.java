package com.alibaba.android.mozisdk.conf.service;

import java.util.List;

/**
 * What to share of a conference: room code, dial-in, link, schedule, limit, password and text.
 */
public class ShareInfo {
    public String roomCode;
    public String pstnNum;
    public List<String> pstnNums;
    public String shareMsg;
    public String link;
    public long startTime;
    public long endTime;
    public Long timeLimit;
    public String meetingPassword;
}
