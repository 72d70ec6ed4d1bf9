/*
 * trackEvent and the one-argument track both end in track(name, properties), which logs one info
 * line; a missing map prints as "null", e.g. track("open") logs "track open null". trackAction
 * logs its own "action" line.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

/** Analytics events with their properties, written to the log. */
public final class AnalyticsTracker2 {
    private AnalyticsTracker2() {
    }

    public static void trackAction(String name) {
        Log.i("AnalyticsTracker2", "action " + name);
    }

    public static void trackEvent(String name, Map<String, String> properties) {
        track(name, properties);
    }

    public static void track(String name) {
        track(name, null);
    }

    public static void track(String name, Map<String, String> properties) {
        Log.i("AnalyticsTracker2", "track " + name + " " + properties);
    }
}
