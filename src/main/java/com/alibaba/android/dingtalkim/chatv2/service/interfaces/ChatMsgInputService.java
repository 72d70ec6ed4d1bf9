package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;

/**
 * The chat page's input panel.
 */
public interface ChatMsgInputService extends IChatMsgService {
    RichInputPanel getInputPanel();

    RichInputPanel getRichInputPanel();

    /** Sends what the input holds, as its send button does. */
    void performSendClick();

    /** Closes the panel under the input after delayMs. */
    void closeInputPanel(long delayMs);

    /** The message the input replies to; 0 for none. */
    long getReplyMessageId();

    void clearInputText();

    void refreshEmotionList();
}
