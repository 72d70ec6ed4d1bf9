package com.alibaba.android.mozisdk.conf;

/**
 * What the user chose before entering a conference (e.g. to join with the mic off).
 */
public class ConfPreset implements java.io.Serializable {
    private boolean micOpen = true;

    public boolean isMicOpen() {
        return micOpen;
    }

    public void setMicOpen(boolean micOpen) {
        this.micOpen = micOpen;
    }

    private boolean cameraOpen = true;
    private AudioType audioType = AudioType.None;

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(boolean cameraOpen) {
        this.cameraOpen = cameraOpen;
    }

    public AudioType getAudioType() {
        return audioType;
    }

    public void setAudioType(AudioType audioType) {
        this.audioType = audioType;
    }

    // pre-join
    private boolean cameraFront = true;

    /** Whether the front camera is the one to open. */
    public boolean isCameraFront() {
        return cameraFront;
    }

    public void setCameraFront(boolean cameraFront) {
        this.cameraFront = cameraFront;
    }

    // session
    private boolean applied;
    private boolean defaultPublishEnabled = true;
    private boolean videoTrackEnabled = true;

    /** Whether the session has applied these choices (after joining); later own changes no longer alter them. */
    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    /** Whether the device publishes its camera and mic on joining. */
    public boolean isDefaultPublishEnabled() {
        return defaultPublishEnabled;
    }

    /** Whether the published stream carries a video track. */
    public boolean isVideoTrackEnabled() {
        return videoTrackEnabled;
    }
}
