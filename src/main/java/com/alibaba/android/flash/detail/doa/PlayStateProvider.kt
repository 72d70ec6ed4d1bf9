package com.alibaba.android.flash.detail.doa

/** Tells the speaker-position views whether playback runs. */
interface PlayStateProvider {
    fun isPlaying(): Boolean
}
