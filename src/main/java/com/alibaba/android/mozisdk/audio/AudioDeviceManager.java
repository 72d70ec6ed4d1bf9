package com.alibaba.android.mozisdk.audio;

import android.content.Context;
import android.media.AudioManager;

import com.alibaba.android.mozisdk.conf.AudioType;

import unnamed.AppContextHolder;

/** The conference's sound route (earpiece, loudspeaker or Bluetooth headset), set on the platform's audio manager. */
public final class AudioDeviceManager {
    private static final AudioDeviceManager INSTANCE = new AudioDeviceManager();

    public static AudioDeviceManager getInstance() {
        return INSTANCE;
    }

    public void setAudioType(AudioType type) {
        if (type == null) {
            return;
        }
        Context context = AppContextHolder.get().getContext();
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return;
        }
        audio.setSpeakerphoneOn(type == AudioType.Speaker);
        if (type == AudioType.Bluetooth) {
            audio.startBluetoothSco();
            audio.setBluetoothScoOn(true);
        } else {
            audio.setBluetoothScoOn(false);
            audio.stopBluetoothSco();
        }
    }
}
