// Stands in for the IM SDK's message view kinds (com.alibaba.wukong.im.message): which screen reads a conversation's messages.
package com.alibaba.wukong.im.message;

public final class MessageViewEnum {
    private MessageViewEnum() {
    }

    public enum VIEW_BIZ {
        IM
    }
}
