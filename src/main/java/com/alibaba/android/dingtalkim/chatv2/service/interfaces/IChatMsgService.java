package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

/**
 * One service of the chat page (messages, input, emotions...), looked up by its class.
 */
public interface IChatMsgService {
}
