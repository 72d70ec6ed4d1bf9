package com.alibaba.android.mozisdk.mozi.session;

/**
 * This device's media in a conference (the mic on the media engine); each member is added by the
 * part whose callers need it.
 */
public interface MediaControl {
    void toggleMic(boolean open);

    boolean isMicOpen();

    // teleconf plugin
    /** The id of the last camera switch made through this control; 0 before any. */
    default long getCameraOprationId() {
        return 0;
    }

    // session: a media control with no camera answers closed and fails what needs one
    default boolean isCameraOpen() {
        return false;
    }

    default void toggleCamera(boolean open, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no camera"));
    }

    default boolean isFacingFront() {
        return true;
    }

    default void setCameraDefaultFacing(boolean front) {
    }

    default void switchCamera(boolean front, com.alibaba.android.mozisdk.utils.DDCallback<Void> callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no camera"));
    }

    default void switchCamera(unnamed.SwitchCameraRequest request, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no camera"));
    }

    default void setCameraOrientation(int orientation) {
    }

    /** Whether toggling the mic also signals the room (off in a large conference). */
    default void setSendSignalWhenToggleMic(boolean send) {
    }

    default boolean isMuteAudioEnable() {
        return false;
    }

    default int getLocalAudioVolume() {
        return 0;
    }
}
