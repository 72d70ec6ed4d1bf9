package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * When a conversation's settings are due to be fetched again.
 */
public final class ConversationConfigHelper {
    /** Settings are fetched again after a day. */
    private static final long CHECK_INTERVAL_MS = 24L * 60 * 60 * 1000;
    private static final String KEY_CHECKED_AT = "config_checked_at";

    private ConversationConfigHelper() {
    }

    /** Whether the conversation's settings were last checked over a day ago (or never); notes now as checked when so. */
    public static boolean shouldCheckConfig(Conversation conversation) {
        long now = System.currentTimeMillis();
        long checkedAt = NumberParser.parseLongSafe(conversation.localExtras().get(KEY_CHECKED_AT));
        if (now - checkedAt < CHECK_INTERVAL_MS) {
            return false;
        }
        conversation.updateLocalExtras(KEY_CHECKED_AT, String.valueOf(now));
        return true;
    }
}
