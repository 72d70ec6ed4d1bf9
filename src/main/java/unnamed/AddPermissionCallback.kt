/*
 * Relays an addPermission RPC result to the caller's DDCallback, logging each outcome under the
 * FlashRpc tag and routing it through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * addPermission RPC回调封装
 */
class AddPermissionCallback(
    private val callback: DDCallback<MinutesCommonResponseModel>?
) : RequestCallback<MinutesCommonResponseModel>() {

    override fun onLoadSuccess(model: MinutesCommonResponseModel?) {
        FlashLogger.log("FlashRpc", "addPermission success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * The callback may be null and goes to the dispatcher without a check here; the Throwable
     * detail is not passed on.
     */
    override fun onException(code: String?, reason: String?, detail: Throwable?) {
        FlashLogger.log("FlashRpc", "addPermission error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
