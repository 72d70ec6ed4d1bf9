package com.alibaba.dingtalk.telebase.models;

/**
 * The network quality of the current conference.
 */
public class ConfNetworkQuality {
    // plugin
    /** How good the network is. */
    public enum Level {
        Poor,
        Good
    }

    public int bitrate;
    public float packetLoss;
    public Level level;
    public int rtt;
    public int jitter;
}
