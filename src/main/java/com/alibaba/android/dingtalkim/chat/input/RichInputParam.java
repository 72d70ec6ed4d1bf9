package com.alibaba.android.dingtalkim.chat.input;

import com.alibaba.android.dingtalkim.richtext.RichTextActionType;
import com.alibaba.wukong.im.Conversation;

/**
 * What a chat page needs to show the rich-text input in place: the conversation, the message to
 * edit (0 for none), the message replied to and the action.
 */
public class RichInputParam {
    public Conversation conversation;
    public long mid;
    public long referMid;
    public RichTextActionType actionType;
    /** The conversation the edited message lives in, when it is another one. */
    public String msgCid;
}
