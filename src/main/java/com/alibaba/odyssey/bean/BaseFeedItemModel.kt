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
    /** The fixed id of a grouping item (e.g. "im_feed_uuid_mute"); null for a plain item. */
    var uuid: String? = null
}

/** A feed item shown as a web page; it may carry the IM feed's start parameters and the page's payload. */
open class WebFeedItemModel(
    val imFeedInitParams: IMFeedInitParams? = null,
    var payload: Map<String, String>? = null,
) : BaseFeedItemModel() {
    /** The conversation the item stands for; null when it is not one. */
    var cid: String? = null
    /** The message entry it shows; null when it shows none. */
    var msgFeedInfo: BaseMsgFeedInfo? = null
}

/** How a feed item came to the user: the trace of the response and the item's features. */
data class InteractionContext(val traceId: String? = null, val feature: InteractionFeature? = null)

/** An item's features: the conversations it concerns. */
data class InteractionFeature(val cids: List<String>? = null)
