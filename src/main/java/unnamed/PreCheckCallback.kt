/*
 * Relays the permission pre-check response to a DDCallback via CallbackDispatcher. It logs
 * success, or the code and reason when the request fails.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesPermissionCheckResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class PreCheckCallback(val callback: DDCallback<MinutesPermissionCheckResponseModel>) : RequestCallback<MinutesPermissionCheckResponseModel>() {
    override fun onLoadSuccess(t: MinutesPermissionCheckResponseModel?) {
        FlashLogger.d("FlashRpc", "preCheck success")
        CallbackDispatcher.success(callback, t)
    }

    /**
     * status is ignored, so the caller sees only the error built from code and reason.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "preCheck error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
