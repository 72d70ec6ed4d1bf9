/*
 * Shows the nicks of a feed's like users as a column of text rows in a bottom sheet; the feed
 * travels in the arguments as a Serializable FeedBean.
 */
package com.alibaba.odyssey.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.odyssey.bean.FeedBean
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A feed's like detail: the users who liked it, one row each. */
class RecommendDetailFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // as? yields null when the argument is missing or not a FeedBean, and a null feed or like
        // list gives an empty sheet; a null nick gives an empty row.
        val feed = arguments?.getSerializable(KEY_FEED) as? FeedBean
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            feed?.likeUsers?.forEach { user -> addView(TextView(context).apply { text = user.nick }) }
        }
    }

    companion object {
        private const val KEY_FEED = "feed"

        @JvmStatic
        fun newInstance(feed: FeedBean?) = RecommendDetailFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_FEED, feed) }
        }
    }
}
