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

    /** Publishes this device's streams; null when the media engine has none. */
    default McsPublisher getPublisher() {
        return null;
    }

    /** Brings the streams back after a drop; null when the media engine has none. */
    default RecoveryController getRecoveryController() {
        return null;
    }

    /** Whether audio and video go over one peer connection (each track then has its own publication id). */
    default boolean isOnePC() {
        return false;
    }

    /** Casts this device's screen into the conference; null when the media engine has none. */
    default com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster getScreenCaster() {
        return null;
    }

    /** This device's camera; null when the media engine has none. */
    default McsCameraController getCameraController() {
        return null;
    }

    // part 11 (flash minutes recording)
    default com.alibaba.android.mozisdk.mozi.client.audiocontrol.AudioController getAudioController() {
        return null;
    }
}
