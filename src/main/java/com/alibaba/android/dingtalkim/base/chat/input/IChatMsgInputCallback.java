package com.alibaba.android.dingtalkim.base.chat.input;

/**
 * The chat page side of the message input: told about changes of the input's state.
 */
public interface IChatMsgInputCallback {
}
