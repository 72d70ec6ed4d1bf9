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

    /** This device's camera; null when the media engine has none. */
    default McsCameraController getCameraController() {
        return null;
    }
}
