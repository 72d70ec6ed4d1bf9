package com.alibaba.android.flash.record

/** The steps of a flash minutes recording session. */
enum class FlashRecordState {
    Init, Creating, Running, Paused, Ended
}
