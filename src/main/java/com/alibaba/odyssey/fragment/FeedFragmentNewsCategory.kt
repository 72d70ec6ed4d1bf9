/*
 * Fetches the feeds of a selected unread news category and appends them to the feed list. Each
 * feed becomes a list item built together with the response's trace id, feeds that convert to null
 * are dropped, and the repository's loading flag is reset whether the fetch succeeds or throws.
 */
package com.alibaba.odyssey.fragment

import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.repository.impl.LearnFeedRepository
import com.alibaba.odyssey.rpc.models.OneDiscoveryUnreadCategoryModel

internal suspend fun FeedFragment.onNewsCategorySelected(
    category: OneDiscoveryUnreadCategoryModel,
    loadingText: String
) {
    try {
        // Falls back to 10 items when the unread count is unknown
        val response = LearnFeedRepository.fetchCategoryFeeds(
            category.categoryId ?: "",
            category.subCategoryId ?: "",
            category.unreadCount ?: 10
        )
        logInfo("on7NewsCategorySelected response, feeds size: ${response?.feeds?.size}")
        // A null response, a null feed list or an empty one skips the append entirely.
        response?.feeds?.takeIf { it.isNotEmpty() }?.let { feeds ->
            val newItems = feeds.mapNotNull { feed ->
                BaseFeedItemModelUtil.fromFeedDetail(feed, response.traceId)
            }
            if (newItems.isNotEmpty()) {
                appendCategoryItems(category, newItems, loadingText)
            }
        }
        LearnFeedRepository.isLoading = false
    } catch (e: Exception) {
        logInfo("on7NewsCategorySelected error: ${CommonUtils.getStackMsg(e)}")
        LearnFeedRepository.isLoading = false
    }
}
