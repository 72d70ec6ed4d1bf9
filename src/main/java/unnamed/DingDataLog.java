package unnamed;

import android.util.Log;

/**
 * Log of the Ding data.
 */
public final class DingDataLog {
    private DingDataLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ding", message, error);
    }
}
