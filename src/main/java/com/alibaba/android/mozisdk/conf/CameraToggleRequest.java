package com.alibaba.android.mozisdk.conf;

/** One request to open or close this device's camera: why, and whether only the state is to be told. */
public class CameraToggleRequest {
    public final boolean isOpen;
    public ConfMember.StateCause cause;
    /** Only the member state changes: the camera and the server are left as they are. */
    public boolean notifyState;
    /** Why, in words, for the log. */
    public String reason;

    public CameraToggleRequest(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public CameraToggleRequest withCause(ConfMember.StateCause cause) {
        this.cause = cause;
        return this;
    }

    @Override
    public String toString() {
        return "CameraToggleRequest{isOpen=" + isOpen + ", cause=" + cause + ", notifyState=" + notifyState + ", reason=" + reason + "}";
    }
}
