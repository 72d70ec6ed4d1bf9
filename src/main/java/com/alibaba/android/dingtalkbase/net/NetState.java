package com.alibaba.android.dingtalkbase.net;

/**
 * How well the network carries what the app sends.
 */
public enum NetState {
    NORMAL,
    WEAK_NET,
    NO_NET
}
