package com.alibaba.android.flash.record

/** A part of a screen that may take the back key: true when it did. */
interface IBackPressedConsumer {
    fun handleBackPressed(): Boolean
}
