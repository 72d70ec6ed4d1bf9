// Stands in for the HMS task library's (com.huawei.hmf.tasks) failure listener.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
