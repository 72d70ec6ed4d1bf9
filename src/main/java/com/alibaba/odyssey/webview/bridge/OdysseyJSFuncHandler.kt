package com.alibaba.odyssey.webview.bridge

import com.alibaba.odyssey.webview.OdysseyFeedWebView
import org.json.JSONObject

/** Answers a feed page's JS API calls into its web view. */
class OdysseyJSFuncHandler(private val webView: OdysseyFeedWebView?) {

    fun getWebView(): OdysseyFeedWebView? = webView

    fun sendResponse(response: JSONObject, callbackId: String?) {
        webView?.evaluateJavascript(
            "window.OdysseyBridge && OdysseyBridge.onResponse(" + JSONObject.quote(callbackId ?: "") + "," + response + ")",
            null
        )
    }

    companion object {
        @JvmStatic
        fun createSuccessResponse(data: Any): JSONObject = JSONObject().put("success", true).put("data", data)

        @JvmStatic
        fun createErrorResponse(errorMessage: String): JSONObject =
            JSONObject().put("success", false).put("errorMessage", errorMessage)
    }
}
