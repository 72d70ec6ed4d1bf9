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

    // engine
    private BluetoothConfig bluetoothConfig;
    private final java.util.List<AudioHandle> handles = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Takes the engine's Bluetooth switches; the route is set on the platform's audio manager as above. */
    public void init(Context context, BluetoothConfig config) {
        this.bluetoothConfig = config;
    }

    /** Holds the audio device for a conference with the given route; the route is set at once. */
    public AudioHandle acquire(AudioType type) {
        AudioHandle handle = new AudioHandle(type);
        handles.add(handle);
        setAudioType(type);
        return handle;
    }

    /** As acquire. */
    public AudioHandle requestDevice(AudioType type) {
        return acquire(type);
    }

    /** The engine's Bluetooth switches: the v3 detector, the guaranteed permission and the 250828 fix. */
    public static class BluetoothConfig {
        public final boolean useDetectorV3;
        public final boolean guaranteedPermission;
        public final boolean bugfix250828;

        public BluetoothConfig(boolean useDetectorV3, boolean guaranteedPermission, boolean bugfix250828) {
            this.useDetectorV3 = useDetectorV3;
            this.guaranteedPermission = guaranteedPermission;
            this.bugfix250828 = bugfix250828;
        }
    }

    /** One conference's hold on the audio device; the route goes back to the earpiece when the last hold is let go. */
    public final class AudioHandle {
        private final AudioType type;

        AudioHandle(AudioType type) {
            this.type = type;
        }

        public void release() {
            if (handles.remove(this) && handles.isEmpty()) {
                setAudioType(AudioType.Receiver);
            }
        }
    }
}
