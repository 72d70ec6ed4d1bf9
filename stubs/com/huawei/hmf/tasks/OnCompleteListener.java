// Stands in for the HMS task library's (com.huawei.hmf.tasks) completion listener.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(unnamed.Task<TResult> task);
}
