package com.alibaba.dingtalk.dingerimpl.util;

/**
 * A callback that answers with an int.
 */
public interface DingerIntCallback<T> {
    int callback(T value);
}
