package com.alibaba.android.flash.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface
import unnamed.FlashMinutesManager

/** The flash-minutes module's entry for other pages: opens a minutes in its detail screen. */
@RegisterPlugin("module_flash_minutes")
class FlashMinutesInterfaceImpl : FlashMinutesInterface(true) {

    override fun navToFlashMinutes(activity: Activity?, bundle: Bundle?) {
        if (activity == null) {
            return
        }
        FlashDetailActivity.start(activity, bundle)
    }

    // part 03 (audio recording): the home's record button
    override fun startRecord(context: Context, params: Map<String, String>?) {
        FlashMinutesManager.getInstance().startRecord(params ?: emptyMap(), context)
    }
}
