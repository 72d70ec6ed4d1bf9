package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziScheduleConfQueryResultModel {
    /** The room the scheduled conference is held in, and whether those joining may change their nick. */
    public String virtualRoomId;
    public Boolean allowChangeNick;

    // teleconf plugin: join a scheduled conference
    /** The scheduled conference's title and start (ms, as text); the room's status ("1" running, "0" not yet started). */
    public String title;
    public String startTime;
    public String roomStatus;
    /** The server's reason code when it holds the join back (e.g. the schedule's waiting); null when none. */
    public String systemMsgReasonCode;
    /** A message the server pushes instead of the conference; null when none. */
    public MoziSystemMsgPushModel moziSystemMsgPushModel;
    /** The conference and those already in it. */
    public MoziConfInfoModel confInfo;
    public java.util.List<MoziConfUserModel> joinList;
}
