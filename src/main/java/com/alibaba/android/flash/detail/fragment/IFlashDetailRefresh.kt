package com.alibaba.android.flash.detail.fragment

/** A detail page part that reloads its content when the refresh page asks for it. */
interface IFlashDetailRefresh {
    fun onRefresh()
}
