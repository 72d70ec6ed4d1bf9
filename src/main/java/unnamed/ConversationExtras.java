package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

/**
 * Facts the IM pages read about the signed-in user and conversations.
 */
public final class ConversationExtras {
    private ConversationExtras() {
    }

    /** The organisation the signed-in user is working in now; 0 when none. */
    public static long getCurrentUserOrgId() {
        return ContactInterface.getInstance().getCurrentOrgId();
    }

    /** Whether the user's profile opens as the simple detail page (profile extension "simple_profile" "1"). */
    public static boolean usesSimpleProfile(com.alibaba.android.dingtalk.userbase.model.UserProfileObject profile) {
        return profile != null && profile.extensionMap != null && "1".equals(profile.extensionMap.get("simple_profile"));
    }

    // rich edit
    /** The conversation's feature tag (its "feature" extension); null for none. */
    public static String getConversationFeature(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null ? null : conversation.extension("feature");
    }

    // chat rich input
    /** Whether people may be @-mentioned in the conversation (not when its "at_disabled" extension is "1"). */
    public static boolean isAtEnabled(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && !"1".equals(conversation.extension("at_disabled"));
    }

    /** The most characters a rich-text message may have. */
    public static int getRichTextMaxCount() {
        return 5000;
    }

    /** Copies into out the mentioned people of source whose "@name" is still in text. */
    public static void collectAtUids(String text, java.util.Map<Long, String> source, java.util.Map<Long, String> out) {
        if (text == null || source == null) {
            return;
        }
        for (java.util.Map.Entry<Long, String> entry : source.entrySet()) {
            if (text.contains("@" + entry.getValue())) {
                out.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
