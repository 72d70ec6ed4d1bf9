package com.alibaba.android.dingtalkbase.performance;

import java.util.Calendar;

/** One Calendar per thread, made once and reused (callers set its time before reading it). */
public final class CalendarCache {
    private static final ThreadLocal<Calendar> CALENDAR = new ThreadLocal<Calendar>() {
        @Override
        protected Calendar initialValue() {
            return Calendar.getInstance();
        }
    };

    private CalendarCache() {
    }

    public static Calendar getCalendar() {
        return CALENDAR.get();
    }
}
