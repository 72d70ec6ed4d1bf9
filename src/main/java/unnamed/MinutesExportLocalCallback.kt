/*
 * Connects the minutesExportLocal RPC to a DDCallback: on success the response model, which may be
 * null, goes to CallbackDispatcher, and on failure an API error is built from the code and reason,
 * each after a "FlashRpc" log entry.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesExportLocalResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class MinutesExportLocalCallback(val callback: DDCallback<MinutesExportLocalResponseModel>) :
    RequestCallback<MinutesExportLocalResponseModel>() {
    override fun onLoadSuccess(result: MinutesExportLocalResponseModel?) {
        FlashLogger.log("FlashRpc", "minutesExportLocal success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The throwable plays no part in either the log message or the error.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "minutesExportLocal error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
