/*
 * Records live in a map that all callers share, and this class never removes one. genStatisticId
 * builds distinct ids from one counter, begin stamps the start, and close fills in the outcome and
 * duration once.
 */
package com.alibaba.android.dingtalk.feedscore.statistic;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Times operations of the feed: begin starts a record under an id, commitSuccess/commitFailed close
 * it with its outcome and duration.
 */
public class StatisticTracker {
    private static final StatisticTracker INSTANCE = new StatisticTracker();

    /** One tracked operation. */
    public static class Record {
        public long beginTime;
        /**
         * Stays -1 until the record is closed.
         */
        public long duration = -1;
        public String extra;
        public Boolean success;
        public String errorCode;
        public String errorMsg;
    }

    private final AtomicLong seq = new AtomicLong();
    public final Map<String, Record> records = new ConcurrentHashMap<>();

    public static StatisticTracker getInstance() {
        return INSTANCE;
    }

    public String genStatisticId(String name) {
        // For example, genStatisticId("load") gives "load_1_" and then "load_2_"; the counter is
        // shared across all names.
        return name + "_" + seq.incrementAndGet() + "_";
    }

    /**
     * A repeated id replaces the earlier record and restarts its clock.
     */
    public void begin(String id) {
        Record record = new Record();
        record.beginTime = SystemClock.elapsedRealtime();
        records.put(id, record);
    }

    /**
     * Nothing happens when no record was begun under id.
     */
    public void markExtra(String id, String extra) {
        Record record = records.get(id);
        if (record != null) {
            record.extra = extra;
        }
    }

    public void commitSuccess(String id) {
        close(id, true, null, null);
    }

    public void commitFailed(String id, String code, String msg) {
        close(id, false, code, msg);
    }

    private void close(String id, boolean success, String code, String msg) {
        Record record = records.get(id);
        // Unknown ids and records that are already closed are left untouched, so only the first
        // commit counts.
        if (record == null || record.success != null) {
            return;
        }
        record.success = success;
        record.errorCode = code;
        record.errorMsg = msg;
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the result: begun at
        // 1000 ms and closed at 1250 ms gives 250.
        record.duration = SystemClock.elapsedRealtime() - record.beginTime;
    }
}
