package com.alibaba.android.dingtalk.userbase.guidetask;

/** How a guide task runs: SERIAL_BLOCK guides take the screen one at a time, PARALLEL_RUN ones run alongside. */
public enum UserGuideTaskType {
    SERIAL_BLOCK,
    PARALLEL_RUN
}
