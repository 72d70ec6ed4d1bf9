package unnamed;

/**
 * Pages of the conversation lists.
 */
public final class ConversationListUrls {
    private ConversationListUrls() {
    }

    /** The list an aggregated conversation opens on pad. */
    public static String getConversationListUrl() {
        return "https://nav.example/conversation/conversation_secondary_list_v7";
    }
}
