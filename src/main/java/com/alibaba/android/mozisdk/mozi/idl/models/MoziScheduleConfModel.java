package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziScheduleConfModel {
    public String virtualConferenceId;
    public Integer confProtocolVersion;
    public Long calendarId;
    public Boolean overuse;
    public Map<String, String> bookAttributes;
    public String meetingPassword;
    public String calendarEventId;
    public String bizScene;
}
