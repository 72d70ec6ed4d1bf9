/*
 * Shows an IM feed item as one line of its conversation ids, or its item id when there are none. A
 * click on the row hands the bound item to the page's IFragmentDelegate.
 */
package com.alibaba.odyssey.viewholder

import com.alibaba.odyssey.databinding.FeedItemImBinding
import com.alibaba.odyssey.bean.BaseFeedItemModel

/** An IM feed item: the conversations it concerns; a click hands the item to the page. */
class IMFeedViewHolder(
    parentPageId: String,
    pageId: String,
    private val binding: FeedItemImBinding,
    private val fragmentDelegate: IFragmentDelegate,
    private val inSubFeed: Boolean,
) : BaseFeedViewHolder(parentPageId, pageId, binding.root) {

    override fun bind(item: BaseFeedItemModel) {
        super.bind(item)
        val cids = item.interactionContext?.feature?.cids.orEmpty()
        // With cids ["a", "b"] the title reads "a, b". With no cids, or no interaction context, it
        // shows the item id, or nothing if that is null too.
        binding.title.text = if (cids.isEmpty()) item.itemId ?: "" else cids.joinToString(", ")
        binding.root.setOnClickListener { fragmentDelegate.onFeedItemClick(item) }
    }

    override fun onRelease() {
        binding.root.setOnClickListener(null)
        super.onRelease()
    }
}
