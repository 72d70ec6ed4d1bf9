/*
 * Holds one private main-looper Handler made at class load; getHandler, getInstance and get return
 * that same object, so posted work runs on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main (UI) thread's Handler. */
public final class MainThreadHandler2 {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler2() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler getInstance() {
        return HANDLER;
    }

    public static Handler get() {
        return HANDLER;
    }
}
