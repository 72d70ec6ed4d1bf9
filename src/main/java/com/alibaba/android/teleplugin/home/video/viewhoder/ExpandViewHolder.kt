package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import android.widget.TextView
import com.alibaba.android.rimet.R

/** Shows how many scheduled conferences are folded away; a click unfolds them. */
class ExpandViewHolder(root: View) : HomeBaseViewHolder<Int>(root) {
    override fun bind(data: Int) {
        super.bind(data)
        itemView.findViewById<TextView>(R.id.conf_home_expand_text).text =
            itemView.context.getString(R.string.dt_meeting_home_expand_more, data)
    }
}
