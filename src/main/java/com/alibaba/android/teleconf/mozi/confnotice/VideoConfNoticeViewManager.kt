package com.alibaba.android.teleconf.mozi.confnotice

import android.view.ViewGroup
import com.alibaba.android.teleconf.widget.AbstractTeleConfView

/**
 * The places of the running conference's notices and live-record state: it keeps the containers
 * it is given, hides them while the page is paused and lets them go on release.
 */
class VideoConfNoticeViewManager {
    private val containers = ArrayList<ViewGroup>()

    fun attachNoticeView(params: AbstractTeleConfView.Params, container: ViewGroup) {
        containers.add(container)
    }

    fun attachLiveRecordView(params: AbstractTeleConfView.Params, container: ViewGroup) {
        containers.add(container)
    }

    fun pause() {
        containers.forEach { it.alpha = 0f }
    }

    fun resume() {
        containers.forEach { it.alpha = 1f }
    }

    fun release() {
        containers.clear()
    }
}
