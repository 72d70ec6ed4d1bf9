/*
 * Relays the updateParagraph RPC reply to a DDCallback through CallbackDispatcher, logging success
 * or the failure details under "FlashRpc".
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesUpdateParagraphResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class UpdateParagraphCallback(val callback: DDCallback<MinutesUpdateParagraphResponseModel>) :
    RequestCallback<MinutesUpdateParagraphResponseModel>() {
    override fun onLoadSuccess(result: MinutesUpdateParagraphResponseModel?) {
        FlashLogger.log("FlashRpc", "updateParagraph success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The log labels code and reason explicitly; only those two values, not the throwable, build
     * the error passed to the callback.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "updateParagraph error, code: $code, reason: $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
