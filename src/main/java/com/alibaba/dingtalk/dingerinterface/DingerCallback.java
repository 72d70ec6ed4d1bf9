package com.alibaba.dingtalk.dingerinterface;

/**
 * Receives the result of a recorder device query.
 */
public interface DingerCallback<T> {
    void callback(T result);
}
