package com.alibaba.android.mozisdk.utils;

/**
 * Picks items out of a list: an item is kept when filter answers true.
 */
public interface Filter<T> {
    boolean filter(T item);
}
