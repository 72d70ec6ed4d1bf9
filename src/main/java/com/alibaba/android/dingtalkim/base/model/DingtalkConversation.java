package com.alibaba.android.dingtalkim.base.model;

import com.alibaba.wukong.im.Conversation;

/** A conversation as the chat pages show it: wraps the IM SDK conversation. */
public class DingtalkConversation {
    public Conversation mConversation;

    public DingtalkConversation(Conversation conversation) {
        mConversation = conversation;
    }

    /** The display wrapper of an IM conversation (null for none). */
    public static DingtalkConversation castToDisplay(Conversation conversation) {
        return castToDisplay(conversation, true);
    }

    public static DingtalkConversation castToDisplay(Conversation conversation, boolean loadExtras) {
        return conversation == null ? null : new DingtalkConversation(conversation);
    }
}
