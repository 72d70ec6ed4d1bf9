package com.alibaba.odyssey.bean

import com.alibaba.odyssey.rpc.models.RecFeedDetail

/** Feed items from the server's feed details. */
object BaseFeedItemModelUtil {
    /** The item of a detail; the trace id of the response that carried it goes into its context. */
    @JvmStatic
    fun fromFeedDetail(detail: RecFeedDetail, traceId: String?): BaseFeedItemModel = BaseFeedItemModel(
        itemId = detail.itemId,
        categoryId = detail.categoryId,
        interactionContext = InteractionContext(traceId = traceId),
    ).apply { itemType = ItemType.fromName(detail.itemType) }
}
