// Stands in for the IM SDK's message object (com.alibaba.wukong.im.impl): a text message.
package com.alibaba.wukong.im.impl;

import com.alibaba.wukong.im.Message;

public class MessageImpl implements Message {
    private final String text;

    public MessageImpl(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String summary() {
        return text;
    }
}
