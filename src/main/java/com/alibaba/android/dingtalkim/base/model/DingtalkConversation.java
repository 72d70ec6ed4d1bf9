package com.alibaba.android.dingtalkim.base.model;

import com.alibaba.wukong.im.Conversation;

import java.util.HashMap;
import java.util.Map;

/** A conversation as the chat pages show it: wraps the IM SDK conversation. */
public class DingtalkConversation {
    public Conversation mConversation;

    /** The conversation's title, its "cid", and the values this device keeps on it. */
    public String title;
    public Map<String, String> mConversationMap;
    public Map<String, String> mLocalExtra;
    public Map<String, String> mExtension;

    public DingtalkConversation(Conversation conversation) {
        mConversation = conversation;
        if (conversation != null) {
            title = conversation.title();
            mConversationMap = new HashMap<>();
            mConversationMap.put("cid", conversation.conversationId());
            mLocalExtra = conversation.localExtras();
        }
    }

    /** The display wrapper of an IM conversation (null for none). */
    public static DingtalkConversation castToDisplay(Conversation conversation) {
        return castToDisplay(conversation, true);
    }

    public static DingtalkConversation castToDisplay(Conversation conversation, boolean loadExtras) {
        return conversation == null ? null : new DingtalkConversation(conversation);
    }
}
