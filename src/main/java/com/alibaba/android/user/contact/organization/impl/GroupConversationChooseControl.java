/*
 * A static helper with no instances that finds a group conversation's id.
 */
package com.alibaba.android.user.contact.organization.impl;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;

/**
 * Group choices of the contact picker.
 */
public final class GroupConversationChooseControl {
    private GroupConversationChooseControl() {
    }

    /** The group's conversation id; null for none. */
    public static String getCid(DingtalkConversation conversation) {
        if (conversation == null) {
            return null;
        }
        // A "cid" entry in the conversation map takes priority over the id held by the
        // conversation object.
        if (conversation.mConversationMap != null && conversation.mConversationMap.get("cid") != null) {
            return conversation.mConversationMap.get("cid");
        }
        // Falls back to the wrapped conversation's own id.
        return conversation.mConversation == null ? null : conversation.mConversation.conversationId();
    }
}
