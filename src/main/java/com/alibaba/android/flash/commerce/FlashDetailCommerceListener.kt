package com.alibaba.android.flash.commerce

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel

/** Hears the paywall state of a minutes detail page. */
interface FlashDetailCommerceListener {
    fun onCommerceDataChanged(commerceResultModel: CommerceResultModel?) {}
    fun onGetCommerceAlertMsg(title: String, desc: String, buttonText: String) {}
    fun onTabCommerceDataChanged()
}
