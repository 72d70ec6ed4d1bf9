package unnamed;

/** Conversation id helpers. */
public final class ConversationIds {
    private ConversationIds() {
    }

    /** The numeric id of a conversation id, or null when the id is not a number. */
    public static Long parseCid(String conversationId) {
        if (conversationId == null) {
            return null;
        }
        try {
            return Long.parseLong(conversationId.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
