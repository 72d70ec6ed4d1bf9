/*
 * Inflates one favourite-grid cell and exposes its root and the cover ImageView.
 */
package com.alibaba.odyssey.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.odyssey.R
import com.alibaba.odyssey.base.ViewBinding

/** The views of feed_item_favorite_grid. */
class FeedItemFavoriteGridBinding(override val root: View, val cover: ImageView) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedItemFavoriteGridBinding {
            // Passing the grid as parent with false gives the cell the grid's layout params and
            // keeps root the cell; true would make root the parent.
            val root = inflater.inflate(R.layout.feed_item_favorite_grid, parent, attachToParent)
            return FeedItemFavoriteGridBinding(root, root.findViewById(R.id.cover))
        }
    }
}
