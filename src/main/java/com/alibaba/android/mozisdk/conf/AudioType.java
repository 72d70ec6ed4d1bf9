package com.alibaba.android.mozisdk.conf;

/** Where the conference's sound is played: nowhere yet, the earpiece, the loudspeaker or a Bluetooth headset. */
public enum AudioType {
    None,
    Receiver,
    Speaker,
    Bluetooth
}
