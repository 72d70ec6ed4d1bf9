// Stands in for the HMS task library's (com.huawei.hmf.tasks) listener slot: told once the task is complete.
package com.huawei.hmf.tasks;

public interface ExecuteResult<TResult> {
    void onComplete(unnamed.Task<TResult> task);
}
