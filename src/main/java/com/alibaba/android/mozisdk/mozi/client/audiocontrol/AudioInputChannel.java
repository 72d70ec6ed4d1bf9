package com.alibaba.android.mozisdk.mozi.client.audiocontrol;

import java.nio.ByteBuffer;

/** A stream of PCM audio a conference sends instead of its microphone's. */
public interface AudioInputChannel {
    void deliverAudioData(ByteBuffer buffer);
}
