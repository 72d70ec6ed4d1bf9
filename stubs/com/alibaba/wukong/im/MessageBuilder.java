// Stands in for the IM SDK's message builder (com.alibaba.wukong.im): makes messages to send.
package com.alibaba.wukong.im;

public interface MessageBuilder {

    Message buildTextMessage(String text);
}
