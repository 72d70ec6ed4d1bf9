/*
 * Relays the clearVoicePrint RPC result to a DDCallback: success forwards the result model, which
 * may be null, and failure turns the server code and reason into an API error, with a "FlashRpc"
 * log line first in each case.
 */
package unnamed

import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class ClearVoicePrintCallback(val callback: DDCallback<MoziClearVoicePrintResultModel>) :
    RequestCallback<MoziClearVoicePrintResultModel>() {
    override fun onLoadSuccess(result: MoziClearVoicePrintResultModel?) {
        FlashLogger.log("FlashRpc", "clearVoicePrint success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The log text and the error both use only code and reason; the throwable is not read here.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "clearVoicePrint error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
