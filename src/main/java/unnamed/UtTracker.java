/*
 * Writes each tracking call as one info line under the UtTracker tag; four calls are static, while
 * click with a map and expose go through the singleton.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

/** User-behaviour tracking: each event is written to the log. */
public final class UtTracker {
    private static final String TAG = "UtTracker";
    private static final UtTracker INSTANCE = new UtTracker();

    private UtTracker() {
    }

    public static UtTracker getInstance() {
        return INSTANCE;
    }

    public static void click(String page, String control) {
        // For example, click("home", "share") logs "click home share".
        Log.i(TAG, "click " + page + " " + control);
    }

    public static void trackClick(String control) {
        Log.i(TAG, "click " + control);
    }

    public static void trackEvent(String event, Map<String, String> args) {
        // The map is printed by its toString, or as null; trackCustomEvent writes the same line
        // format.
        Log.i(TAG, "event " + event + " " + args);
    }

    public static void trackCustomEvent(String event, Map<String, String> args) {
        Log.i(TAG, "event " + event + " " + args);
    }

    public void click(String control, Map<String, String> args) {
        Log.i(TAG, "click " + control + " " + args);
    }

    public void expose(String name, Map<String, String> args) {
        Log.i(TAG, "expose " + name + " " + args);
    }
}
