package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Message texts already rendered (emotions drawn in), by message id, so the chat list shows them
 * without rendering again.
 */
public final class MessageSpanCache {
    public static final Set<Long> cachedMessageIds = ConcurrentHashMap.newKeySet();
    public static final Map<Long, CharSequence> spans = new ConcurrentHashMap<>();

    private MessageSpanCache() {
    }

    public static void put(long messageId, CharSequence text) {
        spans.put(messageId, text);
        cachedMessageIds.add(messageId);
    }

    public static void clear() {
        spans.clear();
        cachedMessageIds.clear();
    }
}
