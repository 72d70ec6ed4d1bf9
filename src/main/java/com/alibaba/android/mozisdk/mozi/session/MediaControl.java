package com.alibaba.android.mozisdk.mozi.session;

/**
 * This device's media in a conference (the mic on the media engine); each member is added by the
 * part whose callers need it.
 */
public interface MediaControl {
    void toggleMic(boolean open);

    boolean isMicOpen();

    // part 11 (teleconf plugin)
    /** The id of the last camera switch made through this control; 0 before any. */
    default long getCameraOprationId() {
        return 0;
    }
}
