package com.alibaba.android.dingtalkim.base.ai.audio;

/**
 * The broadcast a player is on: the request it was made for and where it stands.
 */
public class AudioBroadcastInfo {
    public String mSuidSignal;
    public AudioBroadcastStatus mStatus;
}
