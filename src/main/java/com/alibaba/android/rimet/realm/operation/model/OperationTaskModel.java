package com.alibaba.android.rimet.realm.operation.model;

import java.io.Serializable;
import java.util.List;

/** The tasks of one type (9002: session texts) for one org. */
public class OperationTaskModel implements Serializable {
    public Integer taskType;
    public Long orgId;
    public List<OperationTaskDetailModel> taskList;
}
