package com.alibaba.android.dingtalkim.chatv2.consts;

/** Which message list of the chat page: the conversation's own, or a topic thread's. */
public enum ChatMsgPageType {
    Default, Thread
}
