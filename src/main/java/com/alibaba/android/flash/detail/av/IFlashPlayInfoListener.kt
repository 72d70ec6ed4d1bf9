package com.alibaba.android.flash.detail.av

/** Hears the detail page's player: start, pause, end and progress (ms). */
interface IFlashPlayInfoListener {
    fun onPlayStart(fromUser: Boolean)
    fun onPlayPause(fromUser: Boolean)
    fun onPlayEnd(fromUser: Boolean)
    fun onPlayProgressChanged(progress: Int, max: Int)
}
