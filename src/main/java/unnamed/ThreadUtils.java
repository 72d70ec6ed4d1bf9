package unnamed;

import android.os.Looper;

public class ThreadUtils {

    /** Posts to the main thread (also when called on it, so the caller finishes first). */
    public static void runOnUiThread(Runnable runnable) {
        MainHandler2.getHandler().post(runnable);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
