package com.alibaba.android.mozisdk;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Told when the engine takes a conference as its current one. */
public interface ConfListener {
    void onNewConf(IConfSession session);
}
