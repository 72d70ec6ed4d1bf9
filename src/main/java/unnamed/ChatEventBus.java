package unnamed;

/**
 * The chat pages' event bus: holds the count the chat list's unread dot shows.
 */
public class ChatEventBus {
    private static final ChatEventBus INSTANCE = new ChatEventBus();
    private volatile long unreadDot;

    public static ChatEventBus getInstance() {
        return INSTANCE;
    }

    /** Sets the unread dot of the chat on top to the given count (0 hides it). */
    public void resetUnreadDot(long count) {
        unreadDot = count;
    }
}
