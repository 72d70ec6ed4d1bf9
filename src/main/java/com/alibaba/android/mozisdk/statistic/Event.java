package com.alibaba.android.mozisdk.statistic;

/** A quality or statistics event a conference reports, by its code. */
public class Event {
    public final int code;

    public Event(int code) {
        this.code = code;
    }

    // session
    /** The room the event happened in, its text and its detail, and its named values. */
    public String roomId;
    public String description;
    public String detail;
    public java.util.Map<String, String> extras;

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
