package com.alibaba.android.mozisdk;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Asked first about a conference that rings in; true takes it (the engine parks it as pending). */
public interface ConfIncomingInterceptor {
    boolean intercept(IConfSession session);
}
