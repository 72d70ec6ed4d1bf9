package com.alibaba.android.flash.detail.av

/** Hears the detail player's state changes; each callback does nothing unless overridden. */
interface MediaPlayListener {
    fun onPlayPrepared() {}
    fun onPlayStart(manually: Boolean) {}
    fun onPlayPause(manually: Boolean) {}
    fun onPlayProgressUpdate(progress: Int, fullTime: Int) {}
    fun onPlayEnd(userInteract: Boolean) {}
    fun onPlayError(errCode: String, errMsg: String) {}
    fun onPlayRateChanged(rate: PlayRate) {}
    fun onPlayBuffering() {}
    fun onPlayBufferEnd() {}
    fun onPlayVideoRenderStart() {}
}
