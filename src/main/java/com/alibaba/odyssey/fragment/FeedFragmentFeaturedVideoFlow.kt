/*
 * Rebuilds the feed list from a featured-video state when its items are non-empty, then notifies
 * the list, also when they are empty.
 */
package com.alibaba.odyssey.fragment

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import unnamed.FeaturedVideoState

internal suspend fun FeedFragment.handleFeaturedVideoFlow(state: FeaturedVideoState) {
    val items = state.items
    logInfo("featuredVideoFlow updated, feedItems size: ${items.size}")
    val listViewModel = listViewModel() ?: return
    if (items.isEmpty()) {
        logInfo("featuredVideoFlow empty, trigger loadMore")
    } else {
        listViewModel.clear()
        // The first item is replaced by the featured video card
        val newItems = ArrayList<BaseFeedItemModel>()
        newItems.add(BaseFeedItemModelUtil.getMockFeaturedVideoItemModel(state))
        // Three items yield the card followed by items two and three, so the list size is
        // unchanged.
        newItems.addAll(items.drop(1))
        listViewModel.setList(newItems)
    }
    listViewModel.notifyChanged()
}
