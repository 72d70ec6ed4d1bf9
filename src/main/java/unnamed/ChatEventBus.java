package unnamed;

/**
 * The chat pages' event bus: holds the count the chat list's unread dot shows, and the chat
 * services registered to hear the pages' events.
 */
public class ChatEventBus {
    private static final ChatEventBus INSTANCE = new ChatEventBus();
    private volatile long unreadDot;
    private final java.util.Set<Object> subscribers = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());

    public static ChatEventBus getInstance() {
        return INSTANCE;
    }

    /** Sets the unread dot of the chat on top to the given count (0 hides it). */
    public void resetUnreadDot(long count) {
        unreadDot = count;
    }

    // chat emotions
    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
