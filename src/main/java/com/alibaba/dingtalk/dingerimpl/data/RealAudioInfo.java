package com.alibaba.dingtalk.dingerimpl.data;

/**
 * One piece of a streamed recording the device sent: its index, time, length and ogg file.
 */
public class RealAudioInfo {
    public int index;
    public long timestamp;
    public int duration;
    public int len;
    public String oggName;
    public String oggPath;
}
