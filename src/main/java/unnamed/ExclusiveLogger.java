package unnamed;

import android.util.Log;

/**
 * Log of the dedicated (exclusive) edition's features.
 */
public class ExclusiveLogger {

    public static void log(String message) {
        Log.i("Exclusive", String.valueOf(message));
    }
}
