package com.alibaba.android.dingtalkim.filter;

/**
 * Picks items out of a list under a context: resetContext takes the context, then filter answers
 * true for each item to keep.
 */
public interface IFilter<T, C> {
    boolean filter(T item);

    void resetContext(C context);
}
