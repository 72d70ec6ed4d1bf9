package com.alibaba.android.dingtalkim.base.ai.audio;

/**
 * Where an AI audio broadcast stands.
 */
public enum AudioBroadcastStatus {
    IDLE,
    PLAYING,
    PAUSED
}
