package com.alibaba.android.teleconf.mozi.activity;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * What the join screen is opened with: the conference to join and how (pre-join, waiting room, mic and camera).
 */
public class JoinConfIntent implements Serializable {
    public String confId;
    public String roomCode;
    public String bizType;
    public String extInfo;
    public String confTitle;
    public String callerId;
    public List<String> activeConfMembers;
    public String logicConfId;
    public String calendarScheduleId;
    public String linkId;
    public Map<String, String> exParams;
    public String continuityVendor;
    public String selfNick;
    public boolean allowChangeNick;
    public boolean closeMic;
    public boolean closeCamera;
    public com.alibaba.android.mozisdk.conf.AudioType audioType = com.alibaba.android.mozisdk.conf.AudioType.None;
    public boolean needPreJoin;
    public boolean needWaitingRoom;
    public String scheduleWaitingType;
    public boolean skipCheckMultiClient;
    public boolean supportMultiClient;
    public int multiClientCount;
    public boolean multiClientJoin;
    public Map<String, String> licenseMap;
    /** Told how the join ends; it stays in this process (not carried in an intent). */
    public transient IApiEventListener joinCallback;
    private transient MoziGetJoinInfoResultModel joinInfoResultModel;

    public void setGetJoinInfoResultModel(MoziGetJoinInfoResultModel model) {
        this.joinInfoResultModel = model;
    }

    /** The conference info of the join info fetched before joining; null when none was fetched. */
    public MoziConfInfoModel getConfInfoModel() {
        return joinInfoResultModel != null ? joinInfoResultModel.confInfo : null;
    }

    /** Whether the conference asks those joining for a password ("needPassword" in its ext info). */
    public boolean needInputPassword() {
        MoziConfInfoModel info = getConfInfoModel();
        return info != null && info.extInfo != null && "1".equals(info.extInfo.get("needPassword"));
    }

    /** Whether the joiner waits in the waiting room first. */
    public boolean needShowWaitingRoom() {
        return needWaitingRoom;
    }

    // pre-join
    /** The meeting password typed before joining, and when the conference starts (ms). */
    public String password;
    public long startTime;
    private com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel scheduleConfQueryResultModel;

    /** The join-info answer fetched before joining; null when none was fetched. */
    public MoziGetJoinInfoResultModel getJoinInfoModel() {
        return joinInfoResultModel;
    }

    /** The schedule lookup's answer for a scheduled conference; null for others. */
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel getScheduleConfQueryResultModel() {
        return scheduleConfQueryResultModel;
    }

    public void setScheduleConfQueryResultModel(com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel model) {
        this.scheduleConfQueryResultModel = model;
    }
}
