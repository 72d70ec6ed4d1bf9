/*
 * Exposes one Handler on the main looper, created when the class loads, through get.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler.
 */
public final class MainThreads {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreads() {
    }

    public static Handler get() {
        return HANDLER;
    }
}
