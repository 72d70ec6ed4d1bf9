/*
 * Receives the banner query result for AdsBannerPlugin, stores the model on the plugin and asks it
 * to redraw; failures are only logged, so the previous model stays in place.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import com.alibaba.android.dingtalk.userbase.idl.DeliveryContentJsonModel
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import unnamed.LogUtils

class ContentEventListener(private val plugin: AdsBannerPlugin) :
    ApiEventListener<DeliveryContentJsonModel> {
    override fun onDataReceived(model: DeliveryContentJsonModel?) {
        plugin.mContentJsonModel = model
        plugin.notifyDataSetChange()
    }

    override fun onException(code: String?, reason: String?) {
        LogUtils.e("code: $code reason: $reason")
    }

    override fun onProgress(data: Any?, progress: Int) {

    }
}
