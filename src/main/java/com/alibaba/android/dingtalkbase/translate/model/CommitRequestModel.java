package com.alibaba.android.dingtalkbase.translate.model;

/** Ends a session: how many fragments were sent. */
public class CommitRequestModel {
    public String sessionId;
    public Integer fragCount;
}
