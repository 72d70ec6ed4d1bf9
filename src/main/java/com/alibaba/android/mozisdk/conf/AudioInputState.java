package com.alibaba.android.mozisdk.conf;

/** Where a member's voice comes in: the device's microphone or a phone line (PSTN). */
public enum AudioInputState {
    Mic, Pstn
}
