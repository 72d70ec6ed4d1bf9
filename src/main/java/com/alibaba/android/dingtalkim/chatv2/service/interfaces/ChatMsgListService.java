package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import android.view.View;

/**
 * The chat page's message list.
 */
public interface ChatMsgListService extends IChatMsgService {
    /** Sets up the sticky sender bar that follows the message order, in the header given. */
    void initMessageSequenceManager(View rootView);

    // chat emotions
    /** The list view of the page's list of that type; null before it is made. */
    View getListView(com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType pageType);

    /** Scrolls the page's list to its newest message; reason says who asked. */
    void listViewForceToBottom(boolean smooth, String reason);

    void listViewForceToBottom(com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType pageType, boolean smooth, String reason);
}
