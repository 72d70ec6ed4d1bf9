package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.ViewGroup
import com.alibaba.android.rimet.R
import unnamed.HistoryPresenter

/** Shown when there is nothing scheduled and no history. */
class EmptyViewHolderV2(parent: ViewGroup) : HomeBaseViewHolder<HistoryPresenter.HistoryInfo?>(inflate(parent)) {
    override fun bind(data: HistoryPresenter.HistoryInfo?) {
        super.bind(data)
        text().setText(R.string.dt_meeting_home_empty)
    }
}
