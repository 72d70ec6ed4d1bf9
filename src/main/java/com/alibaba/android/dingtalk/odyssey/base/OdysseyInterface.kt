/*
 * Base Odyssey plugin in which every method is a no-op or returns a fixed default: null, false, or
 * the input unchanged. A subclass overrides only the operations it supports. Callers reach the
 * active instance through getInstance, so they must handle these defaults when nothing overrides
 * them.
 */
package com.alibaba.android.dingtalk.odyssey.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.dingtalk.odyssey.base.manager.IFeedNotifyManager
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import org.json.JSONException
import org.json.JSONObject
import unnamed.BaseIMPlugin
import unnamed.ModuleManager
import unnamed.OdysseyTab
import unnamed.OdysseyUser

open class OdysseyInterface : BaseIMPlugin {
    constructor() : super()
    constructor(hasImpl: Boolean) : super(hasImpl)
    open fun setDebug(debug: Boolean) {}
    open fun addListener(listener: IOdysseyListener) {}
    open fun openAgent(agentId: String, extra: String?) {}
    open fun release() {}
    /**
     * 处理参数，默认原样返回
     */
    open fun handleParams(args: Map<String, String>?): Map<String, String>? {
        // Returns the same map reference unchanged, including null.
        return args
    }

    /**
     * Null by default; callers must handle the absence of a bar, and the same applies to the other
     * nullable getters.
     */
    open fun getBottomBar(context: Context): BaseOdysseyBottomBar? {
        return null
    }

    open fun getCurrentFragment(): BaseOdysseyFragment? {
        return null
    }

    open fun requestApi(params: JSONObject, callback: Callback<JSONObject>) {}

    /**
     * This and the other Boolean checks return false by default, so the feature reads as off until
     * overridden.
     */
    open fun isEnabled(): Boolean {
        return false
    }

    open fun isOnline(): Boolean {
        return false
    }

    open fun isInitialized(): Boolean {
        return false
    }

    open fun fetchCurrentUser(callback: Callback<OdysseyUser>) {}
    open fun getFeedNotifyManager(): IFeedNotifyManager? {
        return null
    }

    open fun isDebugEnabled(): Boolean {
        return false
    }

    open fun getTabs(context: Context?): List<OdysseyTab>? {
        return null
    }

    open fun getConfig(): com.alibaba.fastjson.JSONObject? {
        return null
    }

    open fun openUrl(url: String, bundle: Bundle?) {}
    @Throws(JSONException::class)
    open fun invokeJSApi(
        apiName: String,
        params: JSONObject,
        extra: String?,
        callback: Callback<JSONObject>?
    ) {
    }

    open fun isTablet(): Boolean {
        return false
    }

    open fun isForeground(): Boolean {
        return false
    }

    open fun onActivityStarted(activity: Activity) {}
    open fun onActivityCreated(activity: Activity, bundle: Bundle) {}
    open fun openConversation(context: Context, conversation: Conversation, extra: Bundle?) {}
    open fun bindConversation(cid: String, callback: IOdysseyCallback) {}
    open fun refresh() {}
    /**
     * The type parameter forces serviceImpl to match serviceClass. The base version ignores both.
     */
    open fun <T : IOdysseyService> registerService(serviceClass: Class<T>, serviceImpl: T) {}
    open fun switchConversation(cid: String) {}
    open fun setUser(user: OdysseyUser) {}
    open fun setNotifyEnabled(enabled: Boolean) {}
    open fun onApplicationCreate() {}

    companion object {
        @JvmStatic
        fun getInstance(): OdysseyInterface {
            // The instance is looked up in ModuleManager using OdysseyInterface's class object as
            // the key.
            return ModuleManager.getInstance().getInterface<OdysseyInterface>(OdysseyInterface::class.java)
        }
    }
}
