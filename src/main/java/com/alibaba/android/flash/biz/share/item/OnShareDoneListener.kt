package com.alibaba.android.flash.biz.share.item

/** Told when a share entry has finished sharing. */
interface OnShareDoneListener {
    fun onShareDone()
}
