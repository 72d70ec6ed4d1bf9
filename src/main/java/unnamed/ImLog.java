package unnamed;

import android.util.Log;

/**
 * Log of the chat input.
 */
public final class ImLog {
    private ImLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
