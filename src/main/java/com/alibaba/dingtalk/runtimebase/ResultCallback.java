package com.alibaba.dingtalk.runtimebase;

/** Takes the result of a lookup that has no failure of its own to report. */
public interface ResultCallback<T> {
    void onResult(T result);
}
