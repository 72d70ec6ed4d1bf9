package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * Looks up a scheduled conference by its logical room id or its calendar id.
 */
public final class ScheduleConfInfoQuery {
    public String logicalRoomId;
    public Long calendarId;
}
