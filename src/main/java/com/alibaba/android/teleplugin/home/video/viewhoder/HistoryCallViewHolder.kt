package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.ViewGroup
import com.alibaba.android.rimet.R
import com.alibaba.android.teleconf.data.ConfRecordItem

/** A past 1:1 call: the other party; its info button opens the record. */
class HistoryCallViewHolder(parent: ViewGroup) : HomeBaseViewHolder<ConfRecordItem>(inflate(parent, R.layout.conf_home_item_history_call_v2)) {
    init {
        itemView.findViewById<android.view.View>(R.id.call_detail).setOnClickListener { listener?.onItemClick(it, this) }
    }

    override fun bind(data: ConfRecordItem) {
        super.bind(data)
        text().text = data.title
    }
}
