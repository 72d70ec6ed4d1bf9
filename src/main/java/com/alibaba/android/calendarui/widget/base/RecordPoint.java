package com.alibaba.android.calendarui.widget.base;

/**
 * A point the calendar view recorded: when, and what it marks.
 */
public class RecordPoint {
    public long time;
    public String name;

    public RecordPoint(long time, String name) {
        this.time = time;
        this.name = name;
    }
}
