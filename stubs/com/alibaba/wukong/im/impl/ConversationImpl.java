// Stands in for the IM SDK's conversation object (com.alibaba.wukong.im.impl) as the in-process IMServer keeps it.
package com.alibaba.wukong.im.impl;

import com.alibaba.wukong.im.Conversation;

public class ConversationImpl implements Conversation {
    private final String conversationId;
    private String title;

    public ConversationImpl(String conversationId, String title) {
        this.conversationId = conversationId;
        this.title = title;
    }

    @Override
    public String conversationId() {
        return conversationId;
    }

    @Override
    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
