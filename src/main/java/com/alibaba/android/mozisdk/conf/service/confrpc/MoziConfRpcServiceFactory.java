package com.alibaba.android.mozisdk.conf.service.confrpc;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Makes a session's RPC service to the conference server. */
public final class MoziConfRpcServiceFactory {
    private MoziConfRpcServiceFactory() {
    }

    public static IConfRpcService create(IConfSession session) {
        return new MoziConfRpcServiceImpl(session);
    }
}
