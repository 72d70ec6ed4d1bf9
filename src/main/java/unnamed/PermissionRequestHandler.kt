/*
 * Connects a web API call to a runtime permission prompt. handleWithCallback takes the top
 * activity, has AgentPermissionChecker request the permission there, and reports the user's answer
 * through the callback.
 */
package unnamed

import com.alibaba.odyssey.agent.utils.AgentPermissionChecker
import com.alibaba.odyssey.agent.utils.PermissionCallback
import com.alibaba.odyssey.webview.api.ApiHandler
import com.alibaba.wukong.Callback
import org.json.JSONObject

class PermissionRequestHandler : ApiHandler() {
    override fun handleWithCallback(payload: JSONObject, callbackId: String?, callback: Callback<JSONObject?>?) {
        val activity = NetworkUtils.getTopActivity()
        // The prompt runs only when the top activity is a DingtalkBaseActivity. Any other
        // activity, or none, goes to the error branch.
        if (activity is com.alibaba.android.dingtalkbase.DingtalkBaseActivity) {
            AgentPermissionChecker.instance.requestPermission(activity, object : PermissionCallback {
                override fun onGranted() {
                    // Both outcomes report through onSuccess, with isGranted holding the string
                    // "1" or "0" rather than a boolean.
                    callback?.onSuccess(JSONObject().apply {
                        put("isGranted", "1")
                    })
                }

                override fun onDenied() {
                    callback?.onSuccess(JSONObject().apply {
                        put("isGranted", "0")
                    })
                }
            })
        } else {
            callback?.onException("", "dialog can not show")
        }
    }

    /**
     * Always returns Success and ignores payload, so no permission work happens on this path.
     */
    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiResult {
        return ApiResult.Success()
    }
}
