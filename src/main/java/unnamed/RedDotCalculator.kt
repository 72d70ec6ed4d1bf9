package unnamed

import com.alibaba.odyssey.bean.OneRedDotData

object RedDotCalculator {
    /** All the tabs' unread counts added up. */
    @JvmStatic
    fun calculate(dots: List<OneRedDotData?>): OneRedDotData = OneRedDotData.fromUnreadCount(dots.sumOf { it?.unreadCount ?: 0 })
}
