package com.alibaba.android.user.statistic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.LogUtils;

/**
 * Times the user module's profile updates: each gets an id, is begun, and is committed as a
 * success or as a failure with its codes; outcome and duration are logged.
 */
public final class UserStatistics {
    private static final UserStatistics INSTANCE = new UserStatistics();

    private final AtomicLong sequence = new AtomicLong();
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    private UserStatistics() {
    }

    public static UserStatistics getInstance() {
        return INSTANCE;
    }

    public String genStatisticId(String module, String point) {
        return module + "/" + point + "#" + sequence.incrementAndGet();
    }

    public void begin(String statisticId) {
        startTimes.put(statisticId, System.currentTimeMillis());
    }

    public void commitSuccess(String statisticId) {
        LogUtils.info("UserStatistics", statisticId + " success " + elapsed(statisticId) + "ms");
    }

    public void commitFailed(String statisticId, String code, String detail) {
        LogUtils.info("UserStatistics", statisticId + " failed " + code + "/" + detail + " " + elapsed(statisticId) + "ms");
    }

    private long elapsed(String statisticId) {
        Long start = startTimes.remove(statisticId);
        return start == null ? -1 : System.currentTimeMillis() - start;
    }
}
