package com.alibaba.android.mozisdk.mozi.client;

/**
 * The media client of a conference; each member is added by the part whose callers need it.
 */
public interface McsClientInterface {
    // part 10
    /** The interpreting streams of the conference; null when the media engine has none. */
    InterpretingController getInterpretingController();

    /** Receives the other members' streams; null when the media engine has none. */
    default McsSubscriber getSubscriber() {
        return null;
    }

    /** Casts this device's screen into the conference; null when the media engine has none. */
    default com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster getScreenCaster() {
        return null;
    }

    /** This device's camera; null when the media engine has none. */
    default McsCameraController getCameraController() {
        return null;
    }
}
