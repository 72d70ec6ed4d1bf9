package com.alibaba.android.mozisdk.conf.service.confrpc;

import com.laiwang.idl.client.RequestHandler;

import java.util.UUID;

/**
 * Request ids for the RPC calls: each call carries a fresh id.
 */
public final class RpcHelper {
    private RpcHelper() {
    }

    public static String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    public static String generateRequestIdV3() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The handler a call limited against too-fast repeats answers through. The in-process server
     * answers each call once and never limits, so the handler itself serves.
     */
    public static <T> RequestHandler<T> proxyFastReqLimitHandler(RequestHandler<T> handler) {
        return handler;
    }

    /**
     * The handler a call that may be resent after a timeout answers through (when enabled). The
     * in-process server answers each call once and never times out, so the handler itself serves.
     */
    public static <T> RequestHandler<T> proxyAutoRetryHandler(boolean enabled, RequestHandler<T> handler) {
        return handler;
    }

    /** As proxyAutoRetryHandler, for the anti-fraud callers' handlers. */
    public static <T> RequestHandler<T> proxyAutoRetryHandlerV2(boolean enabled, RequestHandler<T> handler) {
        return handler;
    }

    /** As proxyFastReqLimitHandler, for the anti-fraud callers' handlers. */
    public static <T> RequestHandler<T> proxyFastReqLimitHandlerV2(RequestHandler<T> handler) {
        return handler;
    }
}
