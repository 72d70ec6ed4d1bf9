package com.alibaba.odyssey.viewholder

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemUnknownBinding

/** An item of a kind this client cannot show: its id only. */
class UnknownFeedViewHolder(parentPageId: String, pageId: String, private val binding: FeedItemUnknownBinding) :
    BaseFeedViewHolder(parentPageId, pageId, binding.root) {

    override fun bind(item: BaseFeedItemModel) {
        super.bind(item)
        binding.title.text = item.itemId ?: ""
    }
}
