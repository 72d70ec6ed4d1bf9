package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.ViewGroup

/** The day heading of the scheduled conferences below it. */
class DateViewHolder(parent: ViewGroup) : HomeBaseViewHolder<String>(inflate(parent)) {
    override fun bind(data: String) {
        super.bind(data)
        text().text = data
    }
}
