// Stands in for the IM SDK's message builder (com.alibaba.wukong.im.impl).
package com.alibaba.wukong.im.impl;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.message.MessageImpl;

public class MessageBuilderImpl implements MessageBuilder {

    @Override
    public Message buildTextMessage(String text) {
        return new MessageImpl(text);
    }
}
