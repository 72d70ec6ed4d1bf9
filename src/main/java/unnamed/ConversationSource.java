package unnamed;

/**
 * The conversation a sheet or call was opened from.
 */
public class ConversationSource {
    public final String conversationId;

    public ConversationSource(String conversationId) {
        this.conversationId = conversationId;
    }
}
