package com.alibaba.android.mozisdk.statistic;

/** A quality or statistics event a conference reports, by its code. */
public class Event {
    public final int code;

    public Event(int code) {
        this.code = code;
    }
}
