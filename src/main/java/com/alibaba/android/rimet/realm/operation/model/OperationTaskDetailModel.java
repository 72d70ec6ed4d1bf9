package com.alibaba.android.rimet.realm.operation.model;

import java.io.Serializable;

/** One operation task: the higher priority wins where tasks overlap. */
public class OperationTaskDetailModel implements Serializable {
    public String taskId;
    public Integer priority;
    public OperationTaskLifeCycle lifecycle;
    public OperationTaskContentModel taskContent;
}
