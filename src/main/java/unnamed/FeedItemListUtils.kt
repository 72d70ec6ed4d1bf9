package unnamed

import com.alibaba.odyssey.bean.BaseFeedItemModel

object FeedItemListUtils {
    /** A mutable list holding the one item. */
    @JvmStatic
    fun listOf(item: BaseFeedItemModel): MutableList<BaseFeedItemModel> = mutableListOf(item)
}
