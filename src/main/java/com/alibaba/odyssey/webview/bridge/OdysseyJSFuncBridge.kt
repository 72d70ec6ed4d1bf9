package com.alibaba.odyssey.webview.bridge

import com.alibaba.odyssey.webview.api.ApiHandler
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyFeedListHandler
import com.alibaba.wukong.Callback
import org.json.JSONObject

/** Runs the feed's JS APIs called from outside a feed web page, by API name. */
object OdysseyJSFuncBridge {
    private val handlers: Map<String, () -> ApiHandler> = mapOf(
        "getFeedList" to { OdysseyFeedListHandler() },
    )

    fun handle(apiName: String, params: JSONObject, callbackId: String?, callback: Callback<JSONObject>?) {
        val handler = handlers[apiName]
        if (handler == null) {
            callback?.onException("ERR_NOT_FOUND", "unknown api: $apiName")
            return
        }
        @Suppress("UNCHECKED_CAST")
        handler().handleWithCallback(params, callbackId, callback as Callback<JSONObject?>?)
    }
}
