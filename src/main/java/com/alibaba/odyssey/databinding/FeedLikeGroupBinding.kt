/*
 * Inflates feed_like_group with its like icon, avatar container and like text, and can add it to a
 * container.
 */
package com.alibaba.odyssey.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.odyssey.R

/** The views of feed_like_group. */
class FeedLikeGroupBinding(val root: View, val likeIcon: ImageView, val avatarContainer: FrameLayout, val likeDesc: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FeedLikeGroupBinding {
            // Inflating with false and adding afterwards keeps root the like group itself either
            // way, where inflating attached would return container; a null container skips the
            // add.
            val view = inflater.inflate(R.layout.feed_like_group, container, false)
            if (attachToParent) container?.addView(view)
            return FeedLikeGroupBinding(view, view.findViewById(R.id.like_icon), view.findViewById(R.id.avatar_container), view.findViewById(R.id.like_desc))
        }
    }
}
