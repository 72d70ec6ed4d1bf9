package com.alibaba.android.rimet.realm.idl;

import unnamed.LoadCallback;

/**
 * The operation-plan service: records what the user did with an operation task (e.g. "VIEW").
 */
public interface OperationPlanI {

    void record(OperationRecordRequestModel request, LoadCallback<Boolean> callback);
}
