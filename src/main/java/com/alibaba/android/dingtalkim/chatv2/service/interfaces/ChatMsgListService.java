package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import android.view.View;

/**
 * The chat page's message list.
 */
public interface ChatMsgListService extends IChatMsgService {
    /** Sets up the sticky sender bar that follows the message order, in the header given. */
    void initMessageSequenceManager(View rootView);
}
