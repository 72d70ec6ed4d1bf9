package com.alibaba.android.dingtalkim.imtools;

import unnamed.R;

/**
 * Facts about conversations that the IM pages show.
 */
public final class ConversationUtils {
    private ConversationUtils() {
    }

    // part 05
    /** The corner icon of a group that belongs to an enterprise. */
    public static int getEnterpriseIconRes(long orgId) {
        return R.drawable.enterprise_cornor_icon_for_session_fragment;
    }

    /** Shows the group's avatar (its icon, its title standing in) in avatarView. */
    public static void g4(com.alibaba.android.dingtalkbase.widgets.AvatarImageView avatarView, com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation, android.view.View listView) {
        if (avatarView == null || conversation == null || conversation.mConversation == null) {
            return;
        }
        avatarView.l(conversation.mConversation.title(), conversation.mConversation.icon(), listView);
    }

    /** The title a conversation is shown under; "" for none. */
    public static String w0(com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation) {
        if (conversation == null || conversation.mConversation == null || conversation.mConversation.title() == null) {
            return "";
        }
        return conversation.mConversation.title();
    }

    /** The title a conversation is shown under; "" for none. */
    public static String getConversationTitle(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null || conversation.title() == null ? "" : conversation.title();
    }

    /** The id of the conversation a display wrapper shows; null for none. */
    public static String getConversationId(com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation) {
        return conversation == null || conversation.mConversation == null ? null : conversation.mConversation.conversationId();
    }
}
