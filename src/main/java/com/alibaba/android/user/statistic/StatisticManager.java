/*
 * Tracks timed page runs by id in a process-wide singleton. genStatisticId records the id's point,
 * and begin starts the clock. beginSub and endSub record stage durations. The first commit reports
 * the run and forgets it. Runs and points live in concurrent maps, so the steps may be called from
 * different threads.
 */
package com.alibaba.android.user.statistic;

import com.alibaba.doraemon.usability.ZeroUsability;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Times one run of a user-module page (its stages too) and reports it as a success or failure
 * of that page's point.
 */
public final class StatisticManager {
    private static final StatisticManager INSTANCE = new StatisticManager();
    private final AtomicLong seq = new AtomicLong();
    /** id to point, start time and "stage" start/duration times. */
    private final Map<String, Map<String, Long>> runs = new ConcurrentHashMap<>();
    private final Map<String, String> points = new ConcurrentHashMap<>();

    public static StatisticManager getInstance() {
        return INSTANCE;
    }

    public String genStatisticId(String point) {
        // The counter keeps ids unique even for the same point, e.g. "login#1" and "login#2".
        String id = point + "#" + seq.incrementAndGet();
        points.put(id, point);
        return id;
    }

    public void begin(String id) {
        Map<String, Long> run = new ConcurrentHashMap<>();
        // The empty key holds the run's start time; stage keys carry a "begin" or "stage" prefix.
        run.put("", System.currentTimeMillis());
        // Calling begin again on the same id restarts the run and drops its recorded stages.
        runs.put(id, run);
    }

    public void beginSub(String id, String stage) {
        Map<String, Long> run = runs.get(id);
        // Stage calls for an id that was never begun are ignored.
        if (run != null) {
            run.put("begin" + stage, System.currentTimeMillis());
        }
    }

    public void endSub(String id, String stage) {
        Map<String, Long> run = runs.get(id);
        Long start = run == null ? null : run.get("begin" + stage);
        if (start != null) {
            // Stores the duration in ms; e.g. beginSub at 1000 and endSub at 1250 for stage "Load"
            // stores stageLoad=250.
            run.put("stage" + stage, System.currentTimeMillis() - start);
        }
    }

    public void commitSuccess(String id) {
        // Removing the run makes a second commit a no-op.
        Map<String, Long> run = runs.remove(id);
        if (run == null) {
            return;
        }
        Map<String, String> measures = new HashMap<>();
        measures.put("totalTime", String.valueOf(System.currentTimeMillis() - run.get("")));
        for (Map.Entry<String, Long> entry : run.entrySet()) {
            // Only finished stages are reported; the begin entries and the start time are left
            // out.
            if (entry.getKey().startsWith("stage")) {
                measures.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        ZeroUsability.reportSuccess("user", points.remove(id), null, measures);
    }

    public void commitFailed(String id, String errorCode, String serverErrorCode) {
        // Reports only a run that was begun and not yet committed; its stage timings are dropped.
        if (runs.remove(id) != null) {
            ZeroUsability.reportFail("user", points.remove(id), errorCode, serverErrorCode);
        }
    }
}
