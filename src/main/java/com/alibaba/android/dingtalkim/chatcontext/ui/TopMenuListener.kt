package com.alibaba.android.dingtalkim.chatcontext.ui

/**
 * Hears the top menu bar under the chat header box change.
 */
interface TopMenuListener {
    fun onDividerColorChanged(color: Int)

    /** oneBoxExpected: the bar is shown under the box; oneBoxHeightExpected: the box area grew by it. */
    fun onOneBoxStatusChanged(oneBoxExpected: Boolean, oneBoxHeightExpected: Boolean)
}
