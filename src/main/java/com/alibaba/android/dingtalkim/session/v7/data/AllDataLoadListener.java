package com.alibaba.android.dingtalkim.session.v7.data;

/**
 * Told when a session list has all its conversations, with their count.
 */
public interface AllDataLoadListener {
    void onAllDataLoaded(int count);
}
