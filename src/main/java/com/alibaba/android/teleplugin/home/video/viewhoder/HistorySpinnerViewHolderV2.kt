package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.ViewGroup
import unnamed.HistoryPresenter

/** The history heading: the chosen history type; a click opens the choice. */
class HistorySpinnerViewHolderV2(parent: ViewGroup, isPadLayout: Boolean) : HomeBaseViewHolder<HistoryPresenter.HistoryInfo?>(inflate(parent)) {
    override fun bind(data: HistoryPresenter.HistoryInfo?) {
        super.bind(data)
        text().text = data?.getHistoryType()?.name
    }

    fun setSpinnerShowing(showing: Boolean) {
        itemView.isActivated = showing
    }
}
