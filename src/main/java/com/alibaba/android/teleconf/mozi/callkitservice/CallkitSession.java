package com.alibaba.android.teleconf.mozi.callkitservice;

import unnamed.AnswerAction;

/** The call as the system call channel sees it: what it reports and the actions it hands back. */
public interface CallkitSession {
    String getCallId();

    boolean isSingleCall();

    boolean isVideoCall();

    /** The peer of a single call. */
    long getPeerUid();

    /** The name shown for a group call. */
    String getDisplayName();

    /** The screen the system UI brings back for the call. */
    String getActivityName();

    void setMicEnabled(boolean enabled);

    void answer(AnswerAction action);

    void reject();

    void hangUp();
}
