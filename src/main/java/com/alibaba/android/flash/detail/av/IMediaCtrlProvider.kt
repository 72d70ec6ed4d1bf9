package com.alibaba.android.flash.detail.av

/** The page that handles the media widget's control events. */
interface IMediaCtrlProvider {
    fun onMediaCtrlEvent(event: MediaCtrlEvent)
}
