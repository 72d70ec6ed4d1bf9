package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Success/failure statistics of flows, by point name: a point may be begun, then is committed as
 * a success or as a failure with a code (kept in memory, a stand-in for the statistics upload).
 */
public class StatTracker {
    public static void track(String event) { }
    private static final StatTracker INSTANCE = new StatTracker();

    /** Committed results in order: "point:success" or "point:fail:code:message". */
    public final List<String> results = Collections.synchronizedList(new ArrayList<String>());
    public final Set<String> begun = Collections.synchronizedSet(new HashSet<String>());

    public static StatTracker getInstance() {
        return INSTANCE;
    }

    public void begin(String point) {
        begun.add(point);
    }

    public void commitSuccess(String point) {
        begun.remove(point);
        results.add(point + ":success");
    }

    public void commitFail(String point, String code, String message) {
        begun.remove(point);
        results.add(point + ":fail:" + code + ":" + message);
    }

    // chat rich input
    /** A control of a page was clicked. */
    public void ctrlClicked(String name) {
        ctrlClicked(name, null);
    }

    public void ctrlClicked(String name, java.util.Map<String, String> args) {
        StatisticsUtils.commitEvent(name, args);
    }
}
