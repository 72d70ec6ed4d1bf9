package com.alibaba.android.dingtalk.permission.annotation;

/** A pending permission request: proceed asks the system, grant runs the guarded work, cancel gives up. */
public interface GrantableRequest {
    void proceed();

    void cancel();

    void grant();
}
