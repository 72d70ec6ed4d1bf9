package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziScheduleConfQueryResultModel {
    // part 11
    /** The room the scheduled conference is held in, and whether those joining may change their nick. */
    public String virtualRoomId;
    public Boolean allowChangeNick;
}
