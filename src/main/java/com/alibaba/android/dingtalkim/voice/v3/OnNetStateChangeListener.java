package com.alibaba.android.dingtalkim.voice.v3;

import com.alibaba.android.dingtalkbase.net.NetState;

/**
 * Hears how well the network keeps up with the voice being sent.
 */
public interface OnNetStateChangeListener {
    void onNetStateChange(NetState state);
}
