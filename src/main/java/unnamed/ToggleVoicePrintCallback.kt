/*
 * Bridges the toggleVoicePrint request to a DDCallback: each outcome is logged under "FlashRpc"
 * and then delivered through CallbackDispatcher, with a failure sent as an API error made from the
 * server code and reason.
 */
package unnamed

import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class ToggleVoicePrintCallback(val callback: DDCallback<MoziToggleVoicePrintResultModel>) :
    RequestCallback<MoziToggleVoicePrintResultModel>() {
    override fun onLoadSuccess(result: MoziToggleVoicePrintResultModel?) {
        FlashLogger.log("FlashRpc", "toggleVoicePrint success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The throwable argument is not used, so an exception's stack trace reaches neither the log
     * nor the caller.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "toggleVoicePrint error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
