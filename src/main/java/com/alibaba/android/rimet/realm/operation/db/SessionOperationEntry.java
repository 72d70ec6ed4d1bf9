package com.alibaba.android.rimet.realm.operation.db;

/** A stored session-text task of one org. */
public class SessionOperationEntry {
    public Long orgId;
    public String taskId;
    public int priority;
    public Long startTime;
    public Long endTime;
    public Integer interval;
    /** The texts, as a JSON array. */
    public String contents;
}
