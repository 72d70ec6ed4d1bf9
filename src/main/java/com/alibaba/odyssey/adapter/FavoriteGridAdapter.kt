/*
 * Shows FavoriteItemModel entries in a grid, with updates diffed by the model's DIFF_CALLBACK.
 * Each holder picks a cover source for its item. onBindViewHolder then passes the root view to
 * BaseAdapter's bindItemView. A null item at a position is logged and reported, and that position
 * is not bound.
 */
package com.alibaba.odyssey.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.odyssey.base.BaseAdapter
import com.alibaba.odyssey.bean.FavoriteItemModel
import com.alibaba.odyssey.databinding.FeedItemFavoriteGridBinding

import unnamed.Log2
import unnamed.Logger
import unnamed.TrackUtils

class FavoriteGridAdapter : BaseAdapter<FavoriteGridAdapter.FavoriteViewHolder, FavoriteItemModel>(
  FavoriteItemModel.DIFF_CALLBACK
) {

  inner class FavoriteViewHolder(val binding: FeedItemFavoriteGridBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder looks up the "IMAGE" artifact when it is constructed and casts it to
     * ImageMagician.
     */
    private val imageMagician: ImageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician

    fun bindItem(item: FavoriteItemModel) {
      val m = binding
      // A local image resource takes precedence over the remote cover image
      if (item.imageRes != 0) {
        m.cover.setImageResource(item.imageRes)
      } else {
        // Covers both a null and an empty coverImg.
        if (item.coverImg?.isNotEmpty() == true) {
          imageMagician.setImageDrawable(m.cover, item.coverImg, null)
        } else {
          // Resource id 0 clears the image, so a recycled holder does not keep the previous item's
          // cover.
          m.cover.setImageResource(0)
        }
      }
    }
  }

  override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
    val funcName = "FavoriteGridAdapter"
    log("onBindViewHolder position: $position")
    val item = getItem(position)
    // Returns before bindItemView, so neither the cover nor the item view is updated for this
    // position.
    if (item == null) {
      log("onBindViewHolder item is null")
      Logger.error(funcName, "onBindViewHolder item is null")
      TrackUtils.reportFailure(
        "favorite grid item bind failed",
        "-1",
        "item is null"
      )
      return
    }
    holder.bindItem(item)
    // Runs after the cover is set and gets the same position.
    bindItemView(holder.binding.root, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
    val binding = FeedItemFavoriteGridBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    return FavoriteViewHolder(binding)
  }

  fun log(vararg message: String) {
    Log2.debug("FavoriteGridAdapter", *message)
  }

  companion object
}
