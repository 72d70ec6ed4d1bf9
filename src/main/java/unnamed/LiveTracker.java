/*
 * Records live-page usage events in one static list, in call order. Every public entry point
 * funnels into record, which shares the class lock with clear, so adds and clears from several
 * threads never interleave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Usage events of the live pages, kept in order as "name[:value]". */
public class LiveTracker {
    /**
     * Lives for the whole process and grows until clear is called.
     */
    private static final List<String> EVENTS = new ArrayList<>();

    /**
     * A null value stores the bare name: trackClick("share") gives "share", trackClick("share",
     * "on") gives "share:on".
     */
    private static synchronized void record(String name, Object value) {
        EVENTS.add(value == null ? name : name + ":" + value);
    }

    public static synchronized void clear() {
        EVENTS.clear();
    }

    public static void track(String name) { record(name, null); }
    public static void track(String name, String value) { record(name, value); }
    /**
     * extra is dropped, as expose drops page and args, so entries hold only name and value.
     */
    public static void track(String name, String value, Object extra) { record(name, value); }
    public static void trackClick(String name) { record(name, null); }
    public static void trackClick(String name, String value) { record(name, value); }
    public static void trackEvent(String name, String value) { record(name, value); }
    public static void click(String name) { record(name, null); }
    public static void clickWithValue(String name, String value) { record(name, value); }
    public static void commit(String name, String value) { record(name, value); }
    public static void logEvent(String name) { record(name, null); }
    public static void expose(String page, String name, Object args) { record(name, null); }
    /** An event with one named argument. */
    public static void trackWithArg(String name, String key, String value) { record(name, key + "=" + value); }
}
