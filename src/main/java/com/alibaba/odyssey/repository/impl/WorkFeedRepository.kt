package com.alibaba.odyssey.repository.impl

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import com.laiwang.idl.client.RequestHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.Log2
import unnamed.ServiceLocator2

/** The work feed kept on the device, by category. */
object WorkFeedRepository {
    private val feeds = mutableListOf<BaseFeedItemModel>()

    @Synchronized
    fun saveFeeds(items: List<BaseFeedItemModel>) {
        items.forEach { item -> feeds.removeAll { it.itemId == item.itemId } }
        feeds.addAll(items)
    }

    @Synchronized
    fun deleteFeed(itemId: String?) {
        feeds.removeAll { it.itemId == itemId }
    }

    /** The feeds of the given categories (all when none given); expired ones only when asked. */
    @Synchronized
    fun queryFeeds(categoryIds: List<String>?, includeExpired: Boolean): List<BaseFeedItemModel> {
        val now = System.currentTimeMillis()
        return feeds.filter { feed ->
            (categoryIds.isNullOrEmpty() || categoryIds.contains(feed.categoryId)) &&
                (includeExpired || feed.expireTimestamp <= 0L || feed.expireTimestamp > now)
        }
    }

    private val badgeSource = BadgeSource()
    private val imRepository = ImRepository()

    @JvmStatic
    fun getImRepository(): ImRepository = imRepository

    private val conversationManager = ConversationManager()

    @JvmStatic
    fun getConversationManager(): ConversationManager = conversationManager

    /** The number of live (not expired) feeds of the given categories (all when null). */
    fun getUnreadCount(categoryIds: List<String>?): Int = queryFeeds(categoryIds, false).size

    /**
     * Fetches the feeds from the feed server and keeps those of the work feed (videos and
     * carousels belong to the learn feed), then recounts the unread feeds for the badge.
     */
    @JvmStatic
    fun refresh() {
        val client = ServiceLocator2.get(RecommendFeedI::class.java)
        if (client == null) {
            badgeSource.unread.value = getUnreadCount(null)
            return
        }
        client.fetchRecFeeds(RecFetchFeedsRequest(), object : RequestHandler<RecFetchFeedListResponse>() {
            override fun onSuccess(result: RecFetchFeedListResponse?) {
                result?.feeds?.map { BaseFeedItemModelUtil.fromFeedDetail(it, result.traceId) }
                    ?.filter { it.itemType != ItemType.VIDEO && it.itemType != ItemType.CAROUSEL }
                    ?.let { saveFeeds(it) }
                badgeSource.unread.value = getUnreadCount(null)
            }

            override fun onException(code: String, reason: String, throwable: Throwable?) {
                Log2.log("WorkFeedRepository", "refresh failed: $code $reason")
                badgeSource.unread.value = getUnreadCount(null)
            }
        })
    }

    @JvmStatic
    fun getBadgeSource(): BadgeSource = badgeSource

    class BadgeSource {
        internal val unread = MutableStateFlow(0)

        fun getUnreadCountFlow(): StateFlow<Int> = unread
    }
}
