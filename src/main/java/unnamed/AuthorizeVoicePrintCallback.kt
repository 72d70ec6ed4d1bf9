/*
 * Relays an authorizeVoicePrint RPC result to the caller's DDCallback, logging each outcome under
 * FlashRpc; on failure it may also show the error to the user before notifying the caller.
 */
package unnamed

import com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * authorizeVoicePrint RPC回调封装
 */
class AuthorizeVoicePrintCallback(
    private val callback: DDCallback<MoziAuthorizeVoicePrintResultModel>
) : RequestCallback<MoziAuthorizeVoicePrintResultModel>() {

    override fun onLoadSuccess(model: MoziAuthorizeVoicePrintResultModel?) {
        FlashLogger.log("FlashRpc", "authorizeVoicePrint success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "authorizeVoicePrint error $code, $reason")
        // The error is shown only when DentryServices accepts the code and the reason is
        // non-empty; the caller gets the failure either way.
        if (DentryServices.isValidCode(code) && !reason.isNullOrEmpty()) {
            ActivityUtils.showError(code, reason)
        }
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
