package com.alibaba.android.flash.record.behavior

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel

/** Told when a recording session's minutes licence data arrives and when the server sends a commerce alert. */
interface FlashCommerceListener {
    fun onCommerceDataChanged(model: CommerceResultModel?)

    fun onGetCommerceAlertMsg(title: String, desc: String, buttonText: String)
}
