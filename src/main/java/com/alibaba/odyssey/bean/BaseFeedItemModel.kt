package com.alibaba.odyssey.bean

/** An item of the feed. */
open class BaseFeedItemModel(
    var itemId: String? = null,
    var categoryId: String? = null,
    var createId: String? = null,
    var createTimestamp: Long = 0L,
    var expireTimestamp: Long = 0L,
    var interactionContext: Map<String, String>? = null,
    var qaContent: Map<String, String>? = null,
) {
    var itemType: ItemType? = null
}

/** A feed item shown as a web page; it may carry the IM feed's start parameters and the page's payload. */
open class WebFeedItemModel(
    val imFeedInitParams: IMFeedInitParams? = null,
    var payload: Map<String, String>? = null,
) : BaseFeedItemModel()
