/*
 * Writes tracked events at info level and failures at warning level to the log under one tag;
 * track and trackEvent produce identical lines.
 */
package unnamed;

import android.util.Log;

/** Event and failure tracking, written to the log. */
public final class TrackUtils {
    private static final String TAG = "TrackUtils";

    private TrackUtils() {
    }

    public static void track(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void trackEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void reportFailure(String point, String code, String message) {
        Log.w(TAG, "failure " + point + " code=" + code + " " + message);
    }
}
