package com.alibaba.android.flash.detail

import android.app.Activity
import android.os.Bundle
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface

/** The flash-minutes module's entry for other pages: opens a minutes in its detail screen. */
@RegisterPlugin("module_flash_minutes")
class FlashMinutesInterfaceImpl : FlashMinutesInterface(true) {

    override fun navToFlashMinutes(activity: Activity?, bundle: Bundle?) {
        if (activity == null) {
            return
        }
        FlashDetailActivity.start(activity, bundle)
    }
}
