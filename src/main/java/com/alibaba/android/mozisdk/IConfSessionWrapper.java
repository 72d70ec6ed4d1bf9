package com.alibaba.android.mozisdk;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Acts on the sessions its filter keeps when the engine hands them round. */
public interface IConfSessionWrapper {
    boolean filter(IConfSession session);

    void action(IConfSession session);
}
