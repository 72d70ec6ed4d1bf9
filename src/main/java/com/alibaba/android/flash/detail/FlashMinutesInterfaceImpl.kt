package com.alibaba.android.flash.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.flash.home.FlashHomeActivity
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface
import unnamed.ConfError
import unnamed.ConfLoader
import unnamed.DentryServices
import unnamed.FlashItemConverter
import unnamed.FlashMinutesManager

/** The flash-minutes module's entry for other pages: opens a minutes in its detail screen (the minutes home when none is named), shares it, starts a recording. */
@RegisterPlugin("module_flash_minutes")
class FlashMinutesInterfaceImpl : FlashMinutesInterface(true) {

    override fun navToFlashMinutes(activity: Activity?, bundle: Bundle?) {
        if (activity == null) {
            return
        }
        // With no minutes named (an upload, say), the minutes home opens with the caller's "from".
        if (bundle?.getString("minutesId").isNullOrEmpty() && bundle?.getString("minute_id").isNullOrEmpty()) {
            FlashHomeActivity.nav2HomePage(activity, bundle)
            return
        }
        FlashDetailActivity.start(activity, bundle)
    }

    /** Opens the share panel on the minutes, as the server tells it (its failure goes to the listener). */
    override fun shareMinutes(activity: Activity, uuid: String?, listener: ApiEventListener<*>?) {
        DentryServices.minutesDetailV22(MinutesDetailRequestV2().apply { this.uuid = uuid }, object : DDCallback<MinutesTaskDetailModelV2> {
            override fun onSuccess(result: MinutesTaskDetailModelV2?) {
                val minutes = result?.data ?: return
                ConfLoader.share(activity, FlashItemConverter.convert(minutes), listener)
            }

            override fun onFail(error: ConfError?) {
                listener?.onException(error?.getCode(), error?.getMessage())
            }
        })
    }

    // audio recording: the home's record button
    override fun startRecord(context: Context, params: Map<String, String>?) {
        FlashMinutesManager.getInstance().startRecord(params ?: emptyMap(), context)
    }
}
