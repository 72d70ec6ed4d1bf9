/*
 * Relays a manualStartVoicePrintIdentify RPC result to a possibly null DDCallback, logging each
 * outcome under FlashRpc and routing it through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * manualStartVoicePrintIdentify RPC回调封装
 */
class ManualStartVoicePrintIdentifyCallback(
    private val callback: DDCallback<ManualStartVoicePrintIdentifyResponseModel>?
) : RequestCallback<ManualStartVoicePrintIdentifyResponseModel>() {

    /**
     * The nullable callback is passed to the dispatcher without a check here, along with a model
     * that may also be null.
     */
    override fun onLoadSuccess(model: ManualStartVoicePrintIdentifyResponseModel?) {
        FlashLogger.log("FlashRpc", "manualStartVoicePrintIdentify success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "manualStartVoicePrintIdentify error, code: $code, reason: $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
