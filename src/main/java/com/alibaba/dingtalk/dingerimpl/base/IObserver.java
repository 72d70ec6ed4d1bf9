package com.alibaba.dingtalk.dingerimpl.base;

/**
 * Receives each value an observable is set to.
 */
public interface IObserver<T> {
    void onChange(T value);
}
