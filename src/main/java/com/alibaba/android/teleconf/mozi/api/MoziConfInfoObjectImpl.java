package com.alibaba.android.teleconf.mozi.api;

import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import java.util.Map;

/**
 * A conference as the join and schedule lookups answer it; each part adds the fields its callers read.
 */
public class MoziConfInfoObjectImpl extends MoziConfInfoObject {
    /** Server state of the conference; 1 means it has ended. */
    public static final int CONF_STATUS_ENDED = 1;

    public String title;
    public String roomCode;
    public int confStatus;
    public Map<String, String> extInfo;
    /** The user's nick in this conference, and whether the user may change it. */
    public String selfNick;
    public boolean allowChangeNick;

    // pre-join
    private com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel joinInfoModel;
    private com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel scheduleConfQueryInfoModel;

    /** The conference as the server described it; null when the answer carried none. */
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel getConfInfoModel() {
        return joinInfoModel != null ? joinInfoModel.confInfo : null;
    }

    /** The join-info answer this conference was read from; null for other lookups. */
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel getJoinInfoModel() {
        return joinInfoModel;
    }

    public void setJoinInfoModel(com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel model) {
        this.joinInfoModel = model;
    }

    /** The schedule lookup's answer this conference was read from; null for other lookups. */
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel getScheduleConfQueryInfoModel() {
        return scheduleConfQueryInfoModel;
    }

    public void setScheduleConfQueryInfoModel(com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel model) {
        this.scheduleConfQueryInfoModel = model;
    }

    // teleconf plugin: scheduled conferences
    /** Those already in the conference (uids), and whether joining goes through its waiting room. */
    public java.util.List<Long> activeConfMembers;
    public boolean isWaitingRoomEnabled;

    /** Whether the conference asks for a password ("needPassword" "1" in its ext info). */
    public boolean isNeedPassword() {
        return extInfo != null && "1".equals(extInfo.get("needPassword"));
    }
}
