package com.alibaba.android.dingtalk.redpackets.fragments;

/** The list of red packets the user sent. */
public class SentRedPacketsFragment<T> extends ReceivedRedPacketsFragment<T> {
    @Override
    boolean received() {
        return false;
    }
}
