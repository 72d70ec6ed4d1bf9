package com.alibaba.android.dingtalk.live.im.model;

/** One comment of a live as the comment list shows it. */
public class BarrageMessage {
    public boolean isLiveBarrage;
    public String liveNick;
    public String liveContent;
    public long timestamp;
    public int styleId;
}
