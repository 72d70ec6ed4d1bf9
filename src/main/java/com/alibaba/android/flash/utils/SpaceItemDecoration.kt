package com.alibaba.android.flash.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps around the items of a list laid out in spanCount columns: offset on each side. */
class SpaceItemDecoration(private val offset: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = offset / 2
        outRect.set(half, half, half, half)
        // The first row also gets the full gap above it.
        if (parent.getChildAdapterPosition(view) in 0 until spanCount) {
            outRect.top = offset
        }
    }
}
