/*
 * Inflates the row shown for a feed item of unknown type and exposes its root and title TextView.
 */
package com.alibaba.odyssey.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.odyssey.R
import com.alibaba.odyssey.base.ViewBinding

/** The views of feed_item_unknown. */
class FeedItemUnknownBinding(override val root: View, val title: TextView) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedItemUnknownBinding {
            // A null parent gives a row without layout params; with attachToParent true, root is
            // the parent, not the row.
            val root = inflater.inflate(R.layout.feed_item_unknown, parent, attachToParent)
            return FeedItemUnknownBinding(root, root.findViewById(R.id.feed_item_unknown_title))
        }
    }
}
