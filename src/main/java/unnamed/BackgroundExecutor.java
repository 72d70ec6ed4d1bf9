/*
 * Offers two separate background threads. A single daemon thread runs execute, post and schedule
 * tasks one at a time, post being the same as execute. getHandler lazily starts its own looper
 * thread for callers that need a Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** One background worker: runs tasks off the main thread, now or after a delay. */
public final class BackgroundExecutor {
    /**
     * There is only one thread, so a long task delays every later task, including scheduled ones
     * that fall due meanwhile. The daemon flag keeps queued work from holding the process open.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "background-executor");
        t.setDaemon(true);
        return t;
    });
    private static volatile Handler sHandler;

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return EXECUTOR.schedule(task, delay, unit);
    }

    /** A Handler on a background looper thread. */
    public static Handler getHandler() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // Handler, and the lock ensures only one HandlerThread is ever started.
        if (sHandler == null) {
            synchronized (BackgroundExecutor.class) {
                if (sHandler == null) {
                    HandlerThread thread = new HandlerThread("background-handler");
                    thread.start();
                    sHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sHandler;
    }
}
