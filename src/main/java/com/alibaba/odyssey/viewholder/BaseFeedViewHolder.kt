package com.alibaba.odyssey.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.odyssey.bean.BaseFeedItemModel

/** A feed item's row, on the page [pageId] of the page [parentPageId]. */
abstract class BaseFeedViewHolder(val parentPageId: String, val pageId: String, root: View) : RecyclerView.ViewHolder(root) {
    var item: BaseFeedItemModel? = null
        private set

    open fun bind(item: BaseFeedItemModel) {
        this.item = item
    }

    /** Lets go of the bound item when the row is recycled. */
    open fun onRelease() {
        item = null
    }
}
