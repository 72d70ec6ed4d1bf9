package com.alibaba.android.dingtalkim.chat.input.pilot;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.wukong.im.Conversation;

import unnamed.ChatMsgContext;

/**
 * The chat input an input pilot works for: what the user has typed so far, the conversation and
 * page it sits in, and the input's own actions (open, send).
 */
public interface IInputPilotHost {
    String getInputText();

    DingtalkBaseActivity getActivity();

    ChatMsgContext getChatMsgContext();

    String getChatPageId();

    Conversation getConversation();

    long getTranslateMessageId();

    String getInputRichText();

    boolean isRichText();

    boolean isInputPolishEnable();

    boolean isMsgReplyPilotEnable();

    boolean isInputTranslateEnable();

    boolean isInputActive();

    void openInputPanel(long delayTime);

    void send();

    boolean isAIButtonSelected();

    long getReplyMsgId();
}
