// Stands in for the app framework's (com.alibaba.doraemon) named thread pool: tasks of one name share a pool of the given size.
package com.alibaba.doraemon.threadpool;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Thread {
    private static final ConcurrentHashMap<String, ExecutorService> sPools = new ConcurrentHashMap<>();

    private final String mGroup;
    private final int mConcurrency;

    public Thread(String group, int concurrency) {
        mGroup = group == null ? "default" : group;
        mConcurrency = Math.max(1, concurrency);
    }

    public void start(Runnable task) {
        pool().execute(task);
    }

    public void start(String taskName, Runnable task) {
        pool().execute(task);
    }

    private ExecutorService pool() {
        return sPools.computeIfAbsent(mGroup, g -> {
            AtomicInteger n = new AtomicInteger();
            ThreadPoolExecutor e = new ThreadPoolExecutor(mConcurrency, mConcurrency, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(), r -> {
                        java.lang.Thread t = new java.lang.Thread(r, g + "-" + n.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    });
            e.allowCoreThreadTimeOut(true);
            return e;
        });
    }
}
