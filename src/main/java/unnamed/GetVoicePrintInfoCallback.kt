/*
 * Relays a getVoicePrintInfo RPC result to the caller's DDCallback, logging success or the failing
 * code and reason under FlashRpc before dispatching through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * getVoicePrintInfo RPC回调封装
 */
class GetVoicePrintInfoCallback(
    private val callback: DDCallback<MoziGetVoicePrintInfoResultModel>
) : RequestCallback<MoziGetVoicePrintInfoResultModel>() {

    /**
     * There is no null check, so a null model reaches the caller as success.
     */
    override fun onLoadSuccess(model: MoziGetVoicePrintInfoResultModel?) {
        FlashLogger.log("FlashRpc", "getVoicePrintInfo success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * ApiErrorFactory builds the error from code and reason only.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "getVoicePrintInfo error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
