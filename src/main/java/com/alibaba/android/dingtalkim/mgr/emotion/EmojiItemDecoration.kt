/*
 * Spaces grid cells by 4dp left and right and 8dp above, converted to pixels per view; the bottom
 * offset stays zero.
 */
package com.alibaba.android.dingtalkim.mgr.emotion

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.ActivityUtils

class EmojiItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = ActivityUtils.dp2px(view.context, 4f)
        outRect.right = ActivityUtils.dp2px(view.context, 4f)
        outRect.top = ActivityUtils.dp2px(view.context, 8f)
    }
}
