package com.alibaba.odyssey.bean

/** A conversation entry of the message feed. */
interface BaseMsgFeedInfo {
    var unreadCount: Int

    fun isUIContentSame(other: BaseMsgFeedInfo?, attachInfo: MsgFeedInfoCompareAttachInfo?): Boolean
}

/** What a comparison of two feed entries takes into account. */
data class MsgFeedInfoCompareAttachInfo(val compareUnreadCount: Boolean = false)
