package com.alibaba.android.mozisdk.request;

import java.util.Map;

/**
 * A request to join a scheduled conference, by its link or by its schedule (conference and calendar ids).
 */
public class JoinScheduleConfRequest {
    public String linkId;
    public String confId;
    public String calendarId;
    public String password;
    /** Set when the user chose to go on although the org's conference quota is used up. */
    public boolean forceCreateWhenOveruse;
    public Map<String, String> bookAttributes;
    /** Calendar extras: "eventId" and "bizScene". */
    public Map<String, String> exParams;
}
