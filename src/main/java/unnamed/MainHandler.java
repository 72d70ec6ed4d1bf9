/*
 * Holds one Handler bound to the main looper, created when the class loads; all four getters
 * return that same instance, and the public field exposes it directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main (UI) thread's Handler. */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler get() {
        return handler;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Handler getInstance() {
        return handler;
    }

    public static Handler getMainHandler() {
        return handler;
    }
}
