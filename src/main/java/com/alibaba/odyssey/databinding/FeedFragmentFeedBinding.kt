/*
 * Inflates feed_fragment_feed with no parent and exposes its root and the ListView the feed items
 * go into.
 */
package com.alibaba.odyssey.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import com.alibaba.odyssey.R
import com.alibaba.odyssey.base.ViewBinding

/** The views of feed_fragment_feed. */
class FeedFragmentFeedBinding(override val root: View, val feedList: ListView) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedFragmentFeedBinding {
            // The null parent makes inflate return the layout's own root, which the caller then
            // attaches.
            val root = inflater.inflate(R.layout.feed_fragment_feed, null, false)
            return FeedFragmentFeedBinding(root, root.findViewById(R.id.feed_list))
        }
    }
}
