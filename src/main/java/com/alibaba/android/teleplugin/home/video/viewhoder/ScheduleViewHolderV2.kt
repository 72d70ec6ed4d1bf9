/*
 * Same binding as the running row: the item is stored by the base holder and its title is shown.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.ViewGroup
import unnamed.ScheduleItem

/** A scheduled conference: its title. */
class ScheduleViewHolderV2(parent: ViewGroup) : HomeBaseViewHolder<ScheduleItem>(inflate(parent)) {
    override fun bind(data: ScheduleItem) {
        super.bind(data)
        text().text = data.getTitle()
    }
}
