package com.alibaba.android.avbase.barrage.comment.object;

/** A comment being sent: its text, style and the live it goes to. */
public class MsgData {
    public String text;
    public int styleId;
    public String uuid;
}
