package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import com.alibaba.android.dingtalkim.chatv2.page.LayoutPreloadManager

/**
 * The chat page itself: the views it made ahead for its parts.
 */
interface ChatMsgPageService : IChatMsgService {
    fun getLayoutPreloadManager(): LayoutPreloadManager
}
