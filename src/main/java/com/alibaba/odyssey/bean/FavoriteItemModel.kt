package com.alibaba.odyssey.bean

import androidx.recyclerview.widget.DiffUtil

/** A favourite of the feed in the grid: its id and cover (a local image resource, or else a URL). */
data class FavoriteItemModel(
    val itemId: String?,
    val coverImg: String? = null,
    val imageRes: Int = 0,
) {
    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FavoriteItemModel>() {
            override fun areItemsTheSame(oldItem: FavoriteItemModel, newItem: FavoriteItemModel) = oldItem.itemId == newItem.itemId
            override fun areContentsTheSame(oldItem: FavoriteItemModel, newItem: FavoriteItemModel) = oldItem == newItem
        }
    }
}
