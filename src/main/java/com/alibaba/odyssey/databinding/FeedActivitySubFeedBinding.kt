/*
 * Inflates feed_activity_sub_feed with no parent and exposes its root and the frame that hosts a
 * fragment.
 */
package com.alibaba.odyssey.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alibaba.odyssey.R
import com.alibaba.odyssey.base.ViewBinding

/** The views of feed_activity_sub_feed. */
class FeedActivitySubFeedBinding(override val root: View, val fragmentContainer: FrameLayout) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedActivitySubFeedBinding {
            // With a null parent, the root's layout_ attributes are not turned into layout params;
            // the view it is later added to supplies them.
            val root = inflater.inflate(R.layout.feed_activity_sub_feed, null, false)
            return FeedActivitySubFeedBinding(root, root.findViewById(R.id.fragment_container))
        }
    }
}
