/*
 * Shares one scheduler whose single daemon thread runs all tasks one at a time, so a long task
 * delays those due after it.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs delayed and repeating tasks of the recorder module on one background thread.
 */
public class TimerScheduler {
    private static final TimerScheduler INSTANCE = new TimerScheduler();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "dinger-timer");
        // As a daemon, the thread does not keep the process alive; pending tasks are dropped at
        // exit.
        thread.setDaemon(true);
        return thread;
    });

    public static TimerScheduler getInstance() {
        return INSTANCE;
    }

    public ScheduledFuture schedule(Runnable task, long delayMillis) {
        return executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * A run that overruns the period makes the next start late, never overlapping; if a run
     * throws, later runs are cancelled.
     */
    public ScheduledFuture scheduleAtFixedRate(Runnable task, long delayMillis, long periodMillis) {
        return executor.scheduleAtFixedRate(task, delayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }
}
