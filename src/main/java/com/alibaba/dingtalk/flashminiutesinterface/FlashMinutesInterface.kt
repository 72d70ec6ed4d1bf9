package com.alibaba.dingtalk.flashminiutesinterface

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import unnamed.BaseIMPlugin
import unnamed.ModuleManager

/**
 * What the flash-minutes module offers the rest of the program. This base is used while no
 * implementation is registered: it starts and opens nothing.
 */
@RegisterPlugin("module_flash_minutes")
open class FlashMinutesInterface : BaseIMPlugin {
    constructor() : super()
    constructor(hasImpl: Boolean) : super(hasImpl)

    open fun startRecord(context: Context, params: Map<String, String>?) {}
    open fun navToFlashMinutes(activity: Activity?, bundle: Bundle?) {}
    open fun importLiveReplay(activity: Activity) {}
    /** Turns a live replay into flash minutes; fails until the minutes module is registered. */
    open fun createFromLiveReplay(activity: Activity, request: unnamed.FlashMinutesRequest, callback: unnamed.LoadCallback<unnamed.FlashMinutesResult>?) {
        callback?.onException("flash_minutes_unavailable", "flash minutes not available", null)
    }
    open fun shareMinutes(activity: Activity, uuid: String?, listener: ApiEventListener<*>?) {}

    companion object {
        @JvmStatic
        fun getInstance(): FlashMinutesInterface {
            return ModuleManager.getInstance().getModule(FlashMinutesInterface::class.java)
        }
    }
}
