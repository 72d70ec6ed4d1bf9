package com.alibaba.dingtalk.feedback;

/** Told how a feedback survey ended. */
public abstract class FeedbackCallback {
    public enum Code {
        SUCCESS, FAILED
    }

    public abstract void onCompletion(Code code, String msg);
}
