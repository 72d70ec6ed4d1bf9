package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

/**
 * What a sub-conversation (a conversation shown inside another) allows in its chat page.
 */
public interface ChatMsgSubConvService extends IChatMsgService {
    /** Whether the emotion board shows only the built-in emotions. */
    boolean isOnlyShowDefaultEmotion();

    /** Whether the input's like (praise) button and its chaos guide are shown. */
    boolean isShowInputLike();
}
