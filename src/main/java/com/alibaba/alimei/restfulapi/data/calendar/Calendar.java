package com.alibaba.alimei.restfulapi.data.calendar;

/**
 * One calendar event in a sync answer, with the server's result code for it (200 when done).
 */
public class Calendar {
    private final String calendarId;
    private final int resultCode;

    public Calendar(String calendarId, int resultCode) {
        this.calendarId = calendarId;
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
