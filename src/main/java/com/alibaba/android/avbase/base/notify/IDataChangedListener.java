package com.alibaba.android.avbase.base.notify;

/** Hears each new value of some data. */
public interface IDataChangedListener<T> {
    void onDataChanged(T data);
}
