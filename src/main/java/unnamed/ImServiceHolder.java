package unnamed;

/**
 * Holds the RPC services of the IM pages.
 */
public class ImServiceHolder {
    private static final ImServiceHolder INSTANCE = new ImServiceHolder();

    private final ConversationRpc conversationRpc = new ConversationRpc();

    public static ImServiceHolder getInstance() {
        return INSTANCE;
    }

    public ConversationRpc getConversationRpc() {
        return conversationRpc;
    }
}
