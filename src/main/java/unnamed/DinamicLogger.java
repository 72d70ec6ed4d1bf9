package unnamed;

import android.util.Log;

/** Log output of template binding. */
public final class DinamicLogger {
    private DinamicLogger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
