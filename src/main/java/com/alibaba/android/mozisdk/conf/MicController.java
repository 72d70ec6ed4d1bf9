package com.alibaba.android.mozisdk.conf;

/**
 * Turns this device's microphone on or off in a conference.
 */
public interface MicController {
    void toggleMic(boolean open, MicToggleParam param);
}
