package com.alibaba.android.flash.detail.av

/** Hears whether the player library could be loaded. */
interface PlayerSoLoadListener {
    fun onSuccess(result: Void?)
    fun onException(code: String?, reason: String?)
}
