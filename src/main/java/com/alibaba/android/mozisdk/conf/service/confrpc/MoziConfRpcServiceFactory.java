package com.alibaba.android.mozisdk.conf.service.confrpc;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Makes a session's RPC service to the conference server: flash minutes create their conference through the minutes server. */
public final class MoziConfRpcServiceFactory {
    private MoziConfRpcServiceFactory() {
    }

    public static IConfRpcService create(IConfSession session) {
        if (session.getConfInfo() != null && TextUtils.equals("flash_minutes", session.getConfInfo().getBizType())) {
            return new FlashMinutesConfRpcServiceImpl(session);
        }
        return new MoziConfRpcServiceImpl(session);
    }
}
