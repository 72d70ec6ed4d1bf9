package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import unnamed.HistoryPresenter

/** Shown when the lists did not arrive in time. */
class TimeOutViewHolder(root: View) : HomeBaseViewHolder<HistoryPresenter>(root) {
}
