package com.alibaba.odyssey.bean

/** An item of the feed. */
open class BaseFeedItemModel(
    var itemId: String? = null,
    var categoryId: String? = null,
    var createId: String? = null,
    var createTimestamp: Long = 0L,
    var expireTimestamp: Long = 0L,
    var interactionContext: InteractionContext? = null,
    var qaContent: Map<String, String>? = null,
) {
    var itemType: ItemType? = null
}

/** A feed item shown as a web page; it may carry the IM feed's start parameters and the page's payload. */
open class WebFeedItemModel(
    val imFeedInitParams: IMFeedInitParams? = null,
    var payload: Map<String, String>? = null,
) : BaseFeedItemModel()

/** How a feed item came to the user: the trace of the response and the item's features. */
data class InteractionContext(val traceId: String? = null, val feature: InteractionFeature? = null)

/** An item's features: the conversations it concerns. */
data class InteractionFeature(val cids: List<String>? = null)
