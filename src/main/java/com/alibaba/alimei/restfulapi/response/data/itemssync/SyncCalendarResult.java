package com.alibaba.alimei.restfulapi.response.data.itemssync;

import com.alibaba.alimei.restfulapi.data.calendar.Calendar;

import java.util.List;

/**
 * The server's answer to a calendar sync: the events it handled.
 */
public class SyncCalendarResult {
    private final List<Calendar> calendars;

    public SyncCalendarResult(List<Calendar> calendars) {
        this.calendars = calendars;
    }

    public List<Calendar> getCalendars() {
        return calendars;
    }
}
