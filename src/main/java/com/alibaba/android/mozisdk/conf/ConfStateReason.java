package com.alibaba.android.mozisdk.conf;

/**
 * Why the conference changed a member's state.
 */
public class ConfStateReason {
    public final ConfMember.StateCause cause;

    public ConfStateReason(ConfMember.StateCause cause) {
        this.cause = cause;
    }
}
