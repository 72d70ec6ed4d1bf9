package com.alibaba.odyssey.bean

import androidx.recyclerview.widget.DiffUtil
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import unnamed.FeaturedVideoState

/** Feed items from the server's feed details. */
object BaseFeedItemModelUtil {
    /** Items are the same when their ids are; their contents when id, type and category are. */
    @JvmField
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseFeedItemModel>() {
        override fun areItemsTheSame(oldItem: BaseFeedItemModel, newItem: BaseFeedItemModel) = oldItem.itemId == newItem.itemId
        override fun areContentsTheSame(oldItem: BaseFeedItemModel, newItem: BaseFeedItemModel) =
            oldItem.itemId == newItem.itemId && oldItem.itemType == newItem.itemType && oldItem.categoryId == newItem.categoryId
    }

    /** The item of a detail; the trace id of the response that carried it goes into its context. */
    @JvmStatic
    fun fromFeedDetail(detail: RecFeedDetail, traceId: String?): BaseFeedItemModel = BaseFeedItemModel(
        itemId = detail.itemId,
        categoryId = detail.categoryId,
        interactionContext = InteractionContext(traceId = traceId),
    ).apply { itemType = ItemType.fromName(detail.itemType) }

    /** The featured video card that stands for the state's first item: its id and category, as a video. */
    @JvmStatic
    fun getMockFeaturedVideoItemModel(state: FeaturedVideoState): BaseFeedItemModel {
        val first = state.items.firstOrNull()
        return BaseFeedItemModel(
            itemId = first?.itemId,
            categoryId = first?.categoryId,
            interactionContext = first?.interactionContext,
        ).apply { itemType = ItemType.VIDEO }
    }
}
