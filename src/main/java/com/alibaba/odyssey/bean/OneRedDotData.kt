package com.alibaba.odyssey.bean

/** A tab's red dot: the unread count it shows (0 shows none). */
data class OneRedDotData(val unreadCount: Int) {
    companion object {
        @JvmStatic
        fun fromUnreadCount(unreadCount: Int): OneRedDotData = OneRedDotData(maxOf(unreadCount, 0))
    }
}
