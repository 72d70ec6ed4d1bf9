package com.alibaba.android.mozisdk.mozi.client.audiocontrol;

/** A conference client's audio sending: from an outside source, and muting it. */
public interface AudioController {
    void startExternalAudioCapture();

    AudioInputChannel createAudioInputChannel(int sampleRate, int channels);

    void muteAudioSendStream(boolean mute);
}
