package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.LinkedHashMap;
import java.util.Map;

/** In-memory cache of the latest copy of each message, by message id (the oldest drop out past 200). */
public final class MessageCache {
    private static final int MAX = 200;
    private static final Map<Long, Message> CACHE = new LinkedHashMap<Long, Message>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, Message> eldest) {
            return size() > MAX;
        }
    };

    private MessageCache() {
    }

    public static synchronized void put(Message message) {
        if (message != null) {
            CACHE.put(message.messageId(), message);
        }
    }

    public static synchronized Message get(long messageId) {
        return CACHE.get(messageId);
    }
}
