package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event sent to a mini-app page: its id and data.
 */
public class EventBuilder {
    public String eventId;
    public final Map<String, Object> data = new LinkedHashMap<>();

    /** A new, empty builder. */
    public static EventBuilder getInstance() {
        return new EventBuilder();
    }

    public EventBuilder newEvent(String eventId) {
        this.eventId = eventId;
        data.clear();
        return this;
    }

    public EventBuilder put(String key, Object value) {
        data.put(key, value);
        return this;
    }
}
