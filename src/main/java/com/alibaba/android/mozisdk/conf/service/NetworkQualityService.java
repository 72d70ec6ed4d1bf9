package com.alibaba.android.mozisdk.conf.service;

/**
 * The network quality of this device's conference connection.
 */
public interface NetworkQualityService {
    /** The latest measured stats; null before any measurement. */
    QualityStats getQualityStats();

    /** One measurement: bitrate (kbps), packet loss (%), a level (0 bad .. 3 good), rtt and jitter (ms). */
    class QualityStats {
        public int bitrate;
        public float packetLoss;
        public int level;
        public int rtt;
        public int jitter;
    }
}
