package com.alibaba.android.mozisdk.conf.service.confrpc;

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
}
