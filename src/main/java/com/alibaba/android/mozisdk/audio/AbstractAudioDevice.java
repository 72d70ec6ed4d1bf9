package com.alibaba.android.mozisdk.audio;

import com.alibaba.android.mozisdk.conf.AudioType;

/** A sound device the conference can play through, by its kind. */
public abstract class AbstractAudioDevice {
    private final AudioType audioType;

    protected AbstractAudioDevice(AudioType audioType) {
        this.audioType = audioType;
    }

    public AudioType getAudioType() {
        return audioType;
    }
}
