package com.alibaba.android.mozisdk.conf;

/**
 * This device's media states as the conference last knew them, by status type (e.g. 1: the mic).
 */
public interface MediaStatus {
    /** Records the value of a status type (for the mic: 2 open, 1 closed). */
    void update(int statusType, int value);
}
