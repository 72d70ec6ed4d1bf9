/*
 * Keeps one private Handler on the main looper, made at class load and returned by getHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main (UI) thread's Handler. */
public final class MainThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
