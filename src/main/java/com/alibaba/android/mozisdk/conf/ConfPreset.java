package com.alibaba.android.mozisdk.conf;

/**
 * What the user chose before entering a conference (e.g. to join with the mic off).
 */
public class ConfPreset {
    private boolean micOpen = true;

    public boolean isMicOpen() {
        return micOpen;
    }

    public void setMicOpen(boolean micOpen) {
        this.micOpen = micOpen;
    }

    // part 11
    private boolean cameraOpen = true;
    private int audioType;

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(boolean cameraOpen) {
        this.cameraOpen = cameraOpen;
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }
}
