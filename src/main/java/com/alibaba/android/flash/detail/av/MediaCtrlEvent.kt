package com.alibaba.android.flash.detail.av

/** A control the media widget hands to its page: back, full screen, play rate. */
enum class MediaCtrlEvent {
    Back,
    FullScreen,
    PlayRate,
}
