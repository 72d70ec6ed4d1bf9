package com.alibaba.android.user.statistic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.LogUtils;

/**
 * Times the user module's RPCs: each call gets an id, is begun, and is committed as a success or
 * a failure with its code; the outcome and duration are logged.
 */
public final class RpcStatistics {
    private static final RpcStatistics INSTANCE = new RpcStatistics();

    private final AtomicLong sequence = new AtomicLong();
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    private RpcStatistics() {
    }

    public static RpcStatistics getInstance() {
        return INSTANCE;
    }

    public String genStatisticId(String module, String api) {
        return module + api + "#" + sequence.incrementAndGet();
    }

    public void begin(String statisticId) {
        startTimes.put(statisticId, System.currentTimeMillis());
    }

    public void commitSuccess(String statisticId) {
        LogUtils.info("RpcStatistics", statisticId + " success " + elapsed(statisticId) + "ms");
    }

    public void commitFailed(String statisticId, String errorCode) {
        LogUtils.info("RpcStatistics", statisticId + " failed " + errorCode + " " + elapsed(statisticId) + "ms");
    }

    private long elapsed(String statisticId) {
        Long start = startTimes.remove(statisticId);
        return start == null ? -1 : System.currentTimeMillis() - start;
    }
}
