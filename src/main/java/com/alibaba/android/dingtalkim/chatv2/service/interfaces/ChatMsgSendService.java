/*
 * Lets parts of the chat page reach its message sender through the page's service look-up.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;

/**
 * Sends the chat page's messages.
 */
public interface ChatMsgSendService extends IChatMsgService {
    ChatMessageSender getMessageSender();
}
