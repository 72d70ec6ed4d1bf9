/*
 * Relays a listHomePageMinutes RPC result to the caller's DDCallback, treating a null result as
 * failure and, on an exception, also reporting an error-level tracking event after the caller is
 * notified.
 */
package unnamed

import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.dingtalk.holmesinterface.HolmesLevel

/**
 * listHomePageMinutes RPC回调封装
 */
class ListHomePageMinutesCallback(
    private val callback: DDCallback<ListHomePageMinutesResponseModel>
) : RequestCallback<ListHomePageMinutesResponseModel>() {

    override fun onLoadSuccess(model: ListHomePageMinutesResponseModel?) {
        // A null model becomes a failure with the message "result null", so the success branch
        // only dispatches a non-null model.
        if (model != null) {
            FlashLogger.log("FlashRpc", "listHomePageMinutes success")
            CallbackDispatcher.dispatchSuccess(callback, model)
        } else {
            FlashLogger.log("FlashRpc", "listHomePageMinutes result null")
            CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromMessage("result null"))
        }
    }

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "listHomePageMinutes error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
        // Tracking runs after dispatchFailure, with event flash_minutes_list and
        // list_minutes_error at error level; the null-result branch sends no tracking event.
        FlashTracker.get().track(
            "flash_minutes_list",
            "list_minutes_error",
            HolmesLevel.HolmesLevelError
        )
    }
}
