package com.alibaba.android.dingtalkim.chatv2.page;

import com.alibaba.wukong.im.Conversation;

/**
 * One chat message page (a whole chat, or a thread's replies) inside a chat activity.
 */
public interface ChatMsgPage {

    /** The conversation the page shows; null until it is loaded. */
    Conversation getConversation();
}
