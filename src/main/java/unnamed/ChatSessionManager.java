package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps objects a chat page hands to the next one under a stamp, so only the stamp travels in the
 * intent.
 */
public class ChatSessionManager {
    private static final ChatSessionManager INSTANCE = new ChatSessionManager();
    private final Map<Long, Object> kept = new HashMap<>();
    private long lastStamp;

    public static ChatSessionManager getInstance() {
        return INSTANCE;
    }

    public long putContents(Object contents) {
        return put(contents);
    }

    public long putModel(MessagePair model) {
        return put(model);
    }

    public synchronized Object get(long stamp) {
        return kept.get(stamp);
    }

    private synchronized long put(Object value) {
        long stamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        lastStamp = stamp;
        kept.put(stamp, value);
        return stamp;
    }
}
