/*
 * Base class for JS API handlers: a subclass implements the suspending handle to turn a JSON
 * payload into an ApiResult, and may override handleWithCallback for callers that want a callback
 * instead. Replies reach the page through the bound jsFuncHandler: sendData wraps a success
 * response and sendError an error response, each tagged with the callbackId so the JS side can
 * match it. When no jsFuncHandler is bound, both send nothing and getWebView returns null, so
 * setJsFuncHandler has to run first. Every method first asks InstrumentAPI and, when it reports
 * support, hands the call to the ISurgeon dispatcher instead of running its own body.
 */
package com.alibaba.odyssey.webview.api

import com.alibaba.odyssey.webview.OdysseyFeedWebView
import com.alibaba.odyssey.webview.bridge.OdysseyJSFuncHandler
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wukong.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiResult

/**
 * 定义一个API处理器，用来处理特定的JS API并返回响应。
 */
abstract class ApiHandler {
    /**
     * 绑定的 {@link OdysseyJSFuncHandler}。
     */
    @JvmField
    var jsFuncHandler: OdysseyJSFuncHandler? = null
    /**
     * The scope is built on the first getScope call and then reused. SupervisorJob keeps one
     * failed child coroutine from cancelling the others, and Dispatchers.Main runs launched work
     * on the main thread.
     */
    private val scope: kotlin.Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /**
     * 内部方法，不能被覆盖。
     *
     * @param data the data
     * @param callbackId the callback id
     */
    fun sendData(data: Any, callbackId: String?) {
        // When InstrumentAPI reports support for this id, the arguments, with this first, go to
        // the dispatcher and the body below is skipped. Every method in these handlers follows the
        // same guard.
        if (InstrumentAPI.support(`$surgeonFlag`, "622556124")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("622556124", arrayOf(this, data, callbackId))
            return
        }
        jsFuncHandler?.sendResponse(OdysseyJSFuncHandler.createSuccessResponse(
            data
        ), callbackId)
    }

    /**
     * 内部方法，不能被覆盖。
     *
     * @param errorMessage the error message
     * @param callbackId   the callback id
     */
    fun sendError(errorMessage: String, callbackId: String?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-531019355")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-531019355", arrayOf(this, errorMessage, callbackId))
            return
        }
        jsFuncHandler?.sendResponse(
            OdysseyJSFuncHandler.createErrorResponse(errorMessage),
            callbackId
        )
    }

    /**
     * 根据 {@link JSONObject payload} 处理JS调用并返回结果。
     *
     * @param payload:    JS中传递过来的参数。
     * @param callbackId: 用来传递方法调用的回调。
     * @return 返回结果数据。
     */
    @Throws(JSONException::class)
    abstract suspend fun handle(payload: JSONObject, callbackId: String?): ApiResult

    /**
     * By default the callback gets onException with an empty code and a "not yet implemented"
     * message, so a subclass that only implements handle turns callback callers away. A null
     * callback means nothing is reported.
     */
    @Throws(JSONException::class)
    open fun handleWithCallback(
        payload: JSONObject,
        callbackId: String?,
        callback: Callback<JSONObject?>?
    ) {
        if (InstrumentAPI.support(`$surgeonFlag`, "556693828")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("556693828", arrayOf(this, payload, callbackId, callback))
            return
        }
        callback?.onException("", "not yet implemented")
    }

    /**
     * 获取 {@link OdysseyJSFuncHandler}。
     *
     * @return OdysseyJSFuncHandler 对象。
     */
    fun getJsFuncHandler(): OdysseyJSFuncHandler? {
        if (InstrumentAPI.support(`$surgeonFlag`, "1868323213")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "1868323213",
                arrayOf(this)
            ) as OdysseyJSFuncHandler?
        }
        return this.jsFuncHandler
    }

    /**
     * 获取 WebView，如果需要的话。
     *
     * @return OdysseyFeedWebView 对象。
     */
    fun getWebView(): OdysseyFeedWebView? {
        if (InstrumentAPI.support(`$surgeonFlag`, "-527065321")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-527065321", arrayOf(this)) as OdysseyFeedWebView?
        }
        // Delegates to the bound handler, so the result is null until setJsFuncHandler has been
        // called.
        return if (this.jsFuncHandler != null) this.jsFuncHandler!!.getWebView() else null
    }

    fun setJsFuncHandler(odysseyJSFuncHandler: OdysseyJSFuncHandler) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1595464205")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1595464205", arrayOf(this, odysseyJSFuncHandler))
            return
        }
        this.jsFuncHandler = odysseyJSFuncHandler
    }

    fun handlerScope(): CoroutineScope = getScope()

    fun getScope(): CoroutineScope {
        if (InstrumentAPI.support(`$surgeonFlag`, "656403249")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "656403249",
                arrayOf(this)
            ) as CoroutineScope
        }
        return scope.value
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
