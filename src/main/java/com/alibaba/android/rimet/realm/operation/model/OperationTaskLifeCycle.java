package com.alibaba.android.rimet.realm.operation.model;

import java.io.Serializable;

/** When a task runs: epoch milliseconds. */
public class OperationTaskLifeCycle implements Serializable {
    public Long startTime;
    public Long endTime;
}
