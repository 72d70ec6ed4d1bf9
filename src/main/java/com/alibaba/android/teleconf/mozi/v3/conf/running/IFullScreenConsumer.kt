package com.alibaba.android.teleconf.mozi.v3.conf.running

/** A page that can show its conference full screen (null: switch to the other state). */
interface IFullScreenConsumer {
    fun toggleFullScreen(fullScreen: Boolean?)
}
