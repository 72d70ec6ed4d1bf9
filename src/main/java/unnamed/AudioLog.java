package unnamed;

import android.util.Log;

/**
 * Log of the voice features.
 */
public final class AudioLog {
    private AudioLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
