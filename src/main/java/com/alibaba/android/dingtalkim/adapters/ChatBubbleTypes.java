package com.alibaba.android.dingtalkim.adapters;

/**
 * Facts about the kinds of chat bubble.
 */
public final class ChatBubbleTypes {
    private ChatBubbleTypes() {
    }

    /** Whether a bubble of this type offers only part of the message menu; no type means no limit. */
    public static boolean isMenuLimited(AbsChatViewHolder.ChatBubbleType type) {
        return type == AbsChatViewHolder.ChatBubbleType.MENU_LIMITED;
    }
}
