// Stands in for the IM SDK's message (com.alibaba.wukong.im): one message of a conversation.
package com.alibaba.wukong.im;

public interface Message {

    /** What the message carries; null for plain text. */
    default MessageContent messageContent() {
        return null;
    }
}
