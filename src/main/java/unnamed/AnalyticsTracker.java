/*
 * Each method only writes one info line to the log under the AnalyticsTracker tag, with a word
 * naming its kind before the argument; e.g. trackClick("send") logs "click send". Nothing is sent
 * anywhere else.
 */
package unnamed;

import android.util.Log;

/** Analytics points, written to the log. */
public final class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    public static void track(String name) {
        Log.i(TAG, "track " + name);
    }

    public static void trackClick(String name) {
        Log.i(TAG, "click " + name);
    }

    public static void trackEvent(String name) {
        Log.i(TAG, "event " + name);
    }

    public static void trackError(String code) {
        Log.i(TAG, "error " + code);
    }

    /**
     * The result methods differ only in their prefix word (result, clip, play, save, upload),
     * which is all that tells them apart in the log.
     */
    public static void trackResult(String result) {
        Log.i(TAG, "result " + result);
    }

    public static void trackClipResult(String result) {
        Log.i(TAG, "clip " + result);
    }

    public static void trackPlayResult(String result) {
        Log.i(TAG, "play " + result);
    }

    public static void trackSaveResult(String result) {
        Log.i(TAG, "save " + result);
    }

    public static void trackUpload(String result) {
        Log.i(TAG, "upload " + result);
    }
}
