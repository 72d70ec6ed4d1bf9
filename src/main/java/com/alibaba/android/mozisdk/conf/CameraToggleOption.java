package com.alibaba.android.mozisdk.conf;

/** A camera toggle given with all its options at once: open, only-tell-the-state, and why. */
public class CameraToggleOption extends CameraToggleRequest {
    public CameraToggleOption(boolean isOpen, boolean notifyState, ConfMember.StateCause cause) {
        super(isOpen);
        this.notifyState = notifyState;
        this.cause = cause;
    }
}
