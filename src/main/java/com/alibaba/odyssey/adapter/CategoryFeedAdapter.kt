/*
 * Shows BaseFeedItemModel lists, with updates diffed by DIFF_CALLBACK. getItemViewType turns each
 * item's itemType into an int. onCreateViewHolder builds an IMFeedViewHolder for the IM type and
 * an UnknownFeedViewHolder for any other value. The IM holder also gets the fragment delegate.
 * onBindViewHolder hands the model to the holder's bind.
 */
package com.alibaba.odyssey.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.databinding.FeedItemImBinding
import com.alibaba.odyssey.databinding.FeedItemUnknownBinding
import com.alibaba.odyssey.viewholder.BaseFeedViewHolder
import com.alibaba.odyssey.viewholder.IFragmentDelegate
import com.alibaba.odyssey.viewholder.IMFeedViewHolder
import com.alibaba.odyssey.viewholder.UnknownFeedViewHolder

import unnamed.Log2

class CategoryFeedAdapter constructor(
  private val parentPageId: String,
  private val pageId: String,
  private val fragmentDelegate: IFragmentDelegate
) : ListAdapter<BaseFeedItemModel, BaseFeedViewHolder>(BaseFeedItemModelUtil.DIFF_CALLBACK) {

  override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
    log("onBindViewHolder, position: $position")
    // A null item skips binding, so the holder keeps what it showed before.
    getItem(position)?.let { holder.bind(it) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
    var holder: BaseFeedViewHolder
    if (viewType == ItemType.IM.type) {
      val binding = FeedItemImBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      holder = IMFeedViewHolder(parentPageId, pageId, binding, fragmentDelegate, false)
    } else {
      val binding = FeedItemUnknownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      holder = UnknownFeedViewHolder(parentPageId, pageId, binding)
    }
    return holder
  }

  override fun onViewRecycled(holder: BaseFeedViewHolder) {
    // The holder releases its resources before the superclass finishes recycling it.
    holder.onRelease()
    super.onViewRecycled(holder)
  }

  override fun getItemViewType(position: Int): Int {
    // A null item or a null itemType both fall back to UNKNOWN, which gives an
    // UnknownFeedViewHolder.
    val itemType = getItem(position)?.itemType ?: ItemType.UNKNOWN
    log("getItemViewType result: " + itemType.type)
    return itemType.type
  }

  fun log(vararg message: String) {
    Log2.debug("CategoryFeedAdapter", *message)
  }
}
