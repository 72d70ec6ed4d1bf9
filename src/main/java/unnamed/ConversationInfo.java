package unnamed;

import android.os.Bundle;

import com.alibaba.wukong.im.Conversation;

/**
 * The conversation a chat page was opened for.
 */
public class ConversationInfo {
    private final Conversation conversation;
    /** The colours the page is drawn in. */
    public final ChatTheme theme = new ChatTheme();

    public ConversationInfo(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    // chat header
    /** What the page's unread view shows the count of: the conversation's unread messages. */
    public Bundle unreadExtra;

    /** The kinds of chat a page can be. */
    public enum ChatType {
        SINGLE, GROUP, CROSS_DOMAIN
    }

    /** Whether the page's conversation is gone (none was found), so the page shows no live state. */
    public boolean isClosed() {
        return conversation == null;
    }

    public boolean isSingleChat() {
        return conversation != null && conversation.isSingleChat();
    }

    /** A conversation with members of another domain ("cross_domain" "1") is cross-domain. */
    public ChatType getChatType() {
        if (conversation != null && "1".equals(conversation.extension("cross_domain"))) {
            return ChatType.CROSS_DOMAIN;
        }
        return isSingleChat() ? ChatType.SINGLE : ChatType.GROUP;
    }

    /** The unread count the page opens with. */
    public int getUnreadParam() {
        return conversation == null ? 0 : conversation.unreadMessageCount();
    }

    // chat rich input
    /** The background colour the page's config gives the input ("input_bg_color" extension, #RRGGBB); null for the theme's. */
    public Integer getBackgroundColor() {
        String color = conversation == null ? null : conversation.extension("input_bg_color");
        if (color == null) {
            return null;
        }
        try {
            return android.graphics.Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A restricted chat ("restricted" extension "1"): no media or timed sends from the input. */
    public boolean isRestricted() {
        return conversation != null && "1".equals(conversation.extension("restricted"));
    }

    /** Whether the input stays in voice mode when the page comes back (the user's choice kept on this device). */
    public boolean isVoiceModeKept() {
        return conversation != null && "1".equals(conversation.localExtras("voice_mode"));
    }
}
