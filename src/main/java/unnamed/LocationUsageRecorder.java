/*
 * Appends each location request to one process-wide list as "action|caller|bizType", e.g.
 * ("start", "map", "im") gives "start|map|im".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records who asked for the location and why. */
public final class LocationUsageRecorder {
    private static final LocationUsageRecorder INSTANCE = new LocationUsageRecorder();

    /**
     * Each add is thread-safe; iterating the public list still needs a lock on it.
     */
    public final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    public static LocationUsageRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String action, String caller, String bizType) {
        records.add(action + "|" + caller + "|" + bizType);
    }
}
