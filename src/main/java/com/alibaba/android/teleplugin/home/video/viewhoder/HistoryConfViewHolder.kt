/*
 * Binds a ConfRecordItem by storing it in the base holder and showing its title in the shared text
 * view.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.ViewGroup
import com.alibaba.android.teleconf.data.ConfRecordItem

/** A past conference: its title. */
class HistoryConfViewHolder(parent: ViewGroup) : HomeBaseViewHolder<ConfRecordItem>(inflate(parent)) {
    override fun bind(data: ConfRecordItem) {
        super.bind(data)
        text().text = data.title
    }
}
