package com.alibaba.android.mozisdk.audio;

/** Told when a sound device (earpiece, loudspeaker, headset) comes, goes, or becomes the one in use. */
public interface AudioDeviceListener {
    void onAudioDeviceAvailable(AbstractAudioDevice audioDevice);

    void onAudioDeviceUnavailable(AbstractAudioDevice audioDevice);

    void onAudioDeviceChange(AbstractAudioDevice audioDevice);
}
