package unnamed

import android.content.Context
import android.os.Bundle
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.services.INavigationService
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSONObject

/**
 * The host's pages for the feed: each opens in the web runtime; data for a page goes, sticky, on
 * the channel of its "namespace" under its "eventName", so the page gets it once it subscribes.
 */
class OdysseyNavigationService : INavigationService {

    override fun openLink(url: String, callback: IOdysseyCallback?) {
        open(url, null)
        callback?.onCallback(true, null, null)
    }

    override fun openLinkAndSendData(url: String, data: Map<String, Any?>, callback: IOdysseyCallback?) {
        send(data)
        open(url, null)
        callback?.onCallback(true, null, null)
    }

    /** A half-screen page opens as a panel ("target" = "panel"). */
    override fun startHalfScreenPageAndSendData(pageName: String, data: Map<String, Any?>, callback: IOdysseyCallback?) {
        send(data)
        open(pageName, "panel")
        callback?.onCallback(true, null, null)
    }

    private fun open(url: String, target: String?) {
        val bundle = Bundle()
        bundle.putString("url", url)
        target?.let { bundle.putString("target", it) }
        val context: Context = NetworkUtils.getTopActivity() ?: AppContextHolder.getInstance().context
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, bundle)
    }

    private fun send(data: Map<String, Any?>) {
        val payload = JSONObject.toJSON(data["data"]) as? JSONObject ?: JSONObject()
        LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(data["namespace"] as? String)
            .publish(data["eventName"] as? String, true, payload)
    }
}
