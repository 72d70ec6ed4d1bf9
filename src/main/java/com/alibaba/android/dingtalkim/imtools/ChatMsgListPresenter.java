package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.android.dingtalkim.adapters.ChatItemAdapter;
import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener;
import com.alibaba.wukong.im.Message;

import java.util.Collections;

/**
 * Loads the chat list to a message: puts the message in the list (or, with refresh, makes it the
 * only one) and reports the load and the message's position to the listener.
 */
public class ChatMsgListPresenter {
    /** The load kind the listener gets for a jump to a message. */
    public static final int TYPE_JUMP = 3;

    private final ChatItemAdapter adapter;

    public ChatMsgListPresenter(ChatItemAdapter adapter) {
        this.adapter = adapter;
    }

    /** Loads the list to message, keeping what it holds. */
    public void jumpToMessage(Message message, OnDataChangeListener listener, boolean highlight, String source) {
        jump(message, listener, false, source);
    }

    /** Loads the list to message after dropping what it held. */
    public void jumpToMessageWithRefresh(Message message, OnDataChangeListener listener, boolean highlight, String source) {
        jump(message, listener, true, source);
    }

    private void jump(Message message, OnDataChangeListener listener, boolean refresh, String source) {
        listener.onLoadStart(TYPE_JUMP, source);
        listener.beforeDataChange(TYPE_JUMP, source);
        int position;
        if (refresh) {
            adapter.setMessages(Collections.singletonList(message));
            position = 0;
        } else {
            position = adapter.indexOf(message.messageId());
            if (position < 0) {
                position = adapter.insert(message);
            }
            adapter.notifyDataSetChanged();
        }
        listener.onDataChange(TYPE_JUMP, position, source);
        listener.onLoadComplete(TYPE_JUMP, source, position == 0);
    }
}
