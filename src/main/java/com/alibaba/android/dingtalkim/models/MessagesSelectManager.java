package com.alibaba.android.dingtalkim.models;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages the user has picked in a chat's multi-select mode.
 */
public class MessagesSelectManager {
    private final Conversation mConversation;
    private final List<Message> mSelected = new ArrayList<>();

    /** The selection the multi-select mode made in conversation. */
    public MessagesSelectManager(Conversation conversation, List<Message> selected) {
        mConversation = conversation;
        if (selected != null) {
            mSelected.addAll(selected);
        }
    }

    /** The conversation the messages were picked in. */
    public Conversation selectContext() {
        return mConversation;
    }

    /** The picked messages, in the order they were picked. */
    public List<Message> selectedMessages() {
        return new ArrayList<>(mSelected);
    }
}
