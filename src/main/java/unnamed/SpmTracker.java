package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Usage tracking: custom events are kept in memory in the order they were sent (a stand-in for
 * the tracking upload).
 */
public class SpmTracker {
    private static final SpmTracker INSTANCE = new SpmTracker();

    public static class Event {
        public final String name;
        public final Map<String, String> params;

        public Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static SpmTracker getInstance() {
        return INSTANCE;
    }

    public void customEvent(String name, Map<String, String> params) {
        events.add(new Event(name, params == null ? null : new HashMap<>(params)));
    }
}
