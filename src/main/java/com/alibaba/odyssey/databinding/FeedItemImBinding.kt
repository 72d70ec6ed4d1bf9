/*
 * Inflates one IM feed row and exposes its root and its title TextView.
 */
package com.alibaba.odyssey.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.odyssey.R
import com.alibaba.odyssey.base.ViewBinding

/** The views of feed_item_im. */
class FeedItemImBinding(override val root: View, val title: TextView) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedItemImBinding {
            // If attachToParent is true, inflate returns parent, so root and the title lookup
            // refer to the parent, not the row.
            val root = inflater.inflate(R.layout.feed_item_im, parent, attachToParent)
            return FeedItemImBinding(root, root.findViewById(R.id.feed_item_im_title))
        }
    }
}
