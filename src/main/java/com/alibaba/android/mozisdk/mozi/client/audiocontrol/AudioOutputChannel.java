package com.alibaba.android.mozisdk.mozi.client.audiocontrol;

import java.nio.ByteBuffer;

/** A stream of PCM audio read out of a call. */
public interface AudioOutputChannel {
    interface AudioOutputCallback {
        void onAudioData(ByteBuffer buffer);
    }

    /** Hands each buffer to the callback as it comes. */
    void readAsync(AudioOutputCallback callback);

    void release();
}
