package com.alibaba.odyssey.bean

/** The message entry of a category the user set up: its id, title and unread count. */
data class CustomCategoryMsgFeedInfo(
    override var unreadCount: Int,
    val categoryId: String,
    val title: String? = null,
) : BaseMsgFeedInfo {
    override fun isUIContentSame(other: BaseMsgFeedInfo?, attachInfo: MsgFeedInfoCompareAttachInfo?): Boolean =
        other is CustomCategoryMsgFeedInfo && categoryId == other.categoryId && title == other.title &&
            (attachInfo?.compareUnreadCount != true || unreadCount == other.unreadCount)
}
