/*
 * Runs delayed and repeating work on a single shared scheduled thread, reached through a
 * process-wide singleton. Because every task shares that one thread, a long-running task delays
 * all the others.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs delayed and repeating BLE tasks (scan timeouts, connect checks) on one background thread.
 */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "dinger-ble-task");
        // A daemon thread does not keep the JVM alive, so the process can exit while tasks are
        // still pending.
        thread.setDaemon(true);
        return thread;
    });

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public ScheduledFuture schedule(Runnable task, long delayMillis) {
        return executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs start periodMillis apart. A run that overruns delays the next one rather than
     * overlapping it.
     */
    public ScheduledFuture scheduleAtFixedRate(Runnable task, long delayMillis, long periodMillis) {
        return executor.scheduleAtFixedRate(task, delayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }
}
