package com.alibaba.android.dingtalkim.base.ai.audio;

/**
 * Plays AI audio broadcasts in the chat module.
 */
public interface AudioBroadcastPlayer {
    /** The broadcast now on; null when none is. */
    AudioBroadcastInfo getCurrentBroadcastInfo();
}
