package com.alibaba.android.user.statistic;

import java.util.concurrent.atomic.AtomicLong;

/** Ids that tie the statistics of one user action together. */
public final class StatisticHelper {
    private static final StatisticHelper INSTANCE = new StatisticHelper();
    private final AtomicLong sequence = new AtomicLong();

    private StatisticHelper() {
    }

    public static StatisticHelper getInstance() {
        return INSTANCE;
    }

    /** A new id for the action of the business: "biz_action_time_sequence". */
    public String genStatisticId(String biz, String action) {
        return biz + "_" + action + "_" + System.currentTimeMillis() + "_" + sequence.incrementAndGet();
    }
}
