/*
 * Maps JS API names to factories of ApiHandler, so each call gets a fresh handler. Service-action
 * names wrap an OdysseyActionHandler call in ServiceAction, which reads its arguments from the
 * JSON payload and reports success once the call returns. handle serves Callback users and fails
 * an unknown name with ERR_NOT_FOUND. OdysseyJSFuncHandler.invoke instead uses create together
 * with the suspending handle.
 */
package com.alibaba.odyssey.webview.bridge

import com.alibaba.odyssey.repository.impl.WorkFeedRepository
import com.alibaba.odyssey.service.handler.OdysseyActionHandler
import com.alibaba.odyssey.webview.api.ApiHandler
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyConvOfNotificationHandler
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyConvOfSilentModeHandler
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyFeedListHandler
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyImportantMessageHandler
import com.alibaba.wukong.Callback
import org.json.JSONObject
import unnamed.ApiResult
import unnamed.CoverContextHandler
import unnamed.PermissionRequestHandler
import unnamed.UpdateThemeImageHandler

/**
 * The feed's JS APIs by name: each handler is named after its class, as "convOfNotification" is
 * for OdysseyConvOfNotificationHandler. Called from outside a feed web page (invokeJSApi) they
 * answer on the callback; from a page, through OdysseyJSFuncHandler. The page's service actions
 * (OdysseyActionHandler) go under their function names, their arguments under the parameter names.
 */
object OdysseyJSFuncBridge {
    /**
     * The values are factories rather than instances because OdysseyJSFuncHandler.invoke sets
     * per-page state on each handler it gets.
     */
    private val handlers: Map<String, () -> ApiHandler> = mapOf(
        "convOfNotification" to { OdysseyConvOfNotificationHandler() },
        "convOfSilentMode" to { OdysseyConvOfSilentModeHandler() },
        "importantMessage" to { OdysseyImportantMessageHandler() },
        "feedList" to { OdysseyFeedListHandler() },
        "coverContext" to { CoverContextHandler() },
        "updateThemeImage" to { UpdateThemeImageHandler() },
        "permissionRequest" to { PermissionRequestHandler() },
        "handleInputText" to {
            ServiceAction {
                // A missing inputText becomes an empty string, while the other missing keys become
                // null via opt. feedOf then looks up the feed whose id is feedId.
                OdysseyActionHandler.handleInputText(it.optString("inputText"), opt(it, "feedId"), opt(it, "imageMediaId"),
                    feedOf(opt(it, "feedId")), opt(it, "preIntent"), opt(it, "preAction"), opt(it, "preActionType"),
                    opt(it, "selectedUid"), it.optJSONObject("userInteractionContext")?.let(::toMap))
            }
        },
        "startVoiceTrans" to {
            ServiceAction {
                OdysseyActionHandler.startVoiceTrans(opt(it, "feedId"), feedOf(opt(it, "feedId")), opt(it, "selectedUid"),
                    opt(it, "preIntent"), it.optJSONObject("userInteractionContext")?.let(::toMap))
            }
        },
        "stopVoiceTrans" to { ServiceAction { OdysseyActionHandler.stopVoiceTrans() } },
        "cancelVoiceTrans" to { ServiceAction { OdysseyActionHandler.cancelVoiceTrans() } },
        "openLink" to { ServiceAction { OdysseyActionHandler.openLink(it.optString("url")) } },
        "showLoadingState" to { ServiceAction { OdysseyActionHandler.showLoadingState() } },
        "hideLoadingState" to { ServiceAction { OdysseyActionHandler.hideLoadingState() } },
    )

    /**
     * Unlike optString, which gives "" for a missing key, this yields null when the key is absent.
     */
    private fun opt(payload: JSONObject, key: String): String? = if (payload.has(key)) payload.optString(key) else null

    /**
     * Takes the first queried work-feed item whose itemId matches. A null id, or feedId "x" with
     * no item "x", gives null.
     */
    private fun feedOf(feedId: String?) = feedId?.let { id -> WorkFeedRepository.queryFeeds(null, true).firstOrNull { it.itemId == id } }

    /**
     * Converts top-level keys only: nested objects and arrays stay JSONObject or JSONArray values.
     */
    private fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { json.opt(it) }

    /** A service action: it runs with the call's payload and answers at once. */
    private class ServiceAction(private val action: (JSONObject) -> Unit) : ApiHandler() {
        /**
         * The action runs on the calling thread and any exception it throws propagates. Success is
         * reported only after the action returns.
         */
        override suspend fun handle(payload: JSONObject, callbackId: String?): ApiResult {
            action(payload)
            return ApiResult.Success()
        }

        override fun handleWithCallback(payload: JSONObject, callbackId: String?, callback: Callback<JSONObject?>?) {
            action(payload)
            // The answer is an empty JSON object, since the action returns no data.
            callback?.onSuccess(JSONObject())
        }
    }

    /** A new handler of the named API; null for an unknown name. */
    fun create(apiName: String): ApiHandler? = handlers[apiName]?.invoke()

    fun handle(apiName: String, params: JSONObject, callbackId: String?, callback: Callback<JSONObject>?) {
        val handler = create(apiName)
        if (handler == null) {
            // An unknown name is answered on the callback alone, so with a null callback the call
            // has no effect.
            callback?.onException("ERR_NOT_FOUND", "unknown api: $apiName")
            return
        }
        // Generic types are erased at runtime, so this cast to the nullable-result Callback adds
        // no check.
        @Suppress("UNCHECKED_CAST")
        handler.handleWithCallback(params, callbackId, callback as Callback<JSONObject?>?)
    }
}
