package unnamed;

/**
 * Numeric conversation ids as they travel in intents.
 */
public final class ConversationIdUtils {
    private ConversationIdUtils() {
    }

    /** The id in text; 0 when text holds no number. */
    public static long parseCid(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean isValidCid(long cid) {
        return cid > 0L;
    }
}
