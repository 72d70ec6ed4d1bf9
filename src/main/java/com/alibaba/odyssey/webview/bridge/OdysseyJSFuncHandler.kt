package com.alibaba.odyssey.webview.bridge

import android.webkit.JavascriptInterface
import com.alibaba.odyssey.webview.OdysseyFeedWebView
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiResult

/** Answers a feed page's JS API calls into its web view. */
class OdysseyJSFuncHandler(private val webView: OdysseyFeedWebView?) {

    fun getWebView(): OdysseyFeedWebView? = webView

    /**
     * The page's call of a JS API (params as JSON text): the API's handler is bound to this page
     * and its result goes back as sendData or sendError under the callback id.
     */
    @JavascriptInterface
    fun invoke(apiName: String, params: String?, callbackId: String?) {
        val handler = OdysseyJSFuncBridge.create(apiName)
        if (handler == null) {
            webView?.post { sendResponse(createErrorResponse("unknown api: $apiName"), callbackId) }
            return
        }
        handler.setJsFuncHandler(this)
        handler.getScope().launch {
            val result = try {
                handler.handle(JSONObject(if (params.isNullOrEmpty()) "{}" else params), callbackId)
            } catch (e: JSONException) {
                ApiResult.Error(-1, e.message)
            }
            when (result) {
                is ApiResult.Success -> handler.sendData(result.data, callbackId)
                is ApiResult.Error -> handler.sendError(result.errorMessage ?: "", callbackId)
            }
        }
    }

    fun sendResponse(response: JSONObject, callbackId: String?) {
        webView?.evaluateJavascript(
            "window.OdysseyBridge && OdysseyBridge.onResponse(" + JSONObject.quote(callbackId ?: "") + "," + response + ")",
            null
        )
    }

    companion object {
        /** The name the feed's web view gives this handler in its pages. */
        const val JS_INTERFACE_NAME = "OdysseyJSFuncHandler"

        @JvmStatic
        fun createSuccessResponse(data: Any): JSONObject = JSONObject().put("success", true).put("data", data)

        @JvmStatic
        fun createErrorResponse(errorMessage: String): JSONObject =
            JSONObject().put("success", false).put("errorMessage", errorMessage)
    }
}
