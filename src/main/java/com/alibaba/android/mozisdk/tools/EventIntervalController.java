package com.alibaba.android.mozisdk.tools;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.BackgroundExecutor;

/**
 * Gathers the events submitted close together and hands them over as one batch: a batch goes once
 * no event came for minInterval ms, or at the latest maxInterval ms after its first event.
 */
public class EventIntervalController<T> {
    private final String name;
    private final long minInterval;
    private final long maxInterval;
    private final Callback<T> callback;
    private final List<T> pending = new ArrayList<>();
    private long firstEventTime;
    private ScheduledFuture<?> flushTask;

    public EventIntervalController(String name, long minInterval, long maxInterval, Callback<T> callback) {
        this.name = name;
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        this.callback = callback;
    }

    public synchronized void submit(T event) {
        long now = System.currentTimeMillis();
        if (pending.isEmpty()) {
            firstEventTime = now;
        }
        pending.add(event);
        if (flushTask != null) {
            flushTask.cancel(false);
        }
        long delay = Math.min(minInterval, Math.max(0L, firstEventTime + maxInterval - now));
        flushTask = BackgroundExecutor.schedule(this::flush, delay, TimeUnit.MILLISECONDS);
    }

    /** Drops the events not yet handed over. */
    public synchronized void cancel() {
        if (flushTask != null) {
            flushTask.cancel(false);
            flushTask = null;
        }
        pending.clear();
    }

    private void flush() {
        List<T> batch;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
            flushTask = null;
        }
        callback.onEvents(batch);
    }

    public interface Callback<T> {
        void onEvents(@NonNull List<T> list);
    }
}
