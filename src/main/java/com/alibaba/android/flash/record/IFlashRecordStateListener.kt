package com.alibaba.android.flash.record

/** Told of each real change of a recording session's state. */
interface IFlashRecordStateListener {
    fun onStateChange(oldState: FlashRecordState, newState: FlashRecordState)
}
