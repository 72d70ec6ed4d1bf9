package com.alibaba.odyssey.viewholder

import com.alibaba.odyssey.bean.BaseFeedItemModel

/** What a feed item asks of the page that lists it: to open the item. */
interface IFragmentDelegate {
    fun onFeedItemClick(item: BaseFeedItemModel)
}
