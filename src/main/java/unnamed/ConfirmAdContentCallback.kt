/*
 * Forwards the confirmAdContent result, a generic ResultModel, to an optional DDCallback through
 * CallbackDispatcher, logging success or the error code and reason under "FlashRpc".
 */
package unnamed

import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.android.teleconf.sdk.idl.model.ResultModel

/**
 * The callback is nullable, and this class does no null check of its own; the value goes straight
 * to CallbackDispatcher in both paths.
 */
class ConfirmAdContentCallback(val callback: DDCallback<ResultModel>?) :
    RequestCallback<ResultModel>() {
    override fun onLoadSuccess(result: ResultModel?) {
        FlashLogger.log("FlashRpc", "confirmAdContent success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "confirmAdContent error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
