/*
 * Relays a getVoicePrintConfig RPC result to the caller's DDCallback: each outcome is logged under
 * FlashRpc, then dispatched through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * getVoicePrintConfig RPC回调封装
 */
class GetVoicePrintConfigCallback(
    private val callback: DDCallback<MoziGetVoicePrintConfigResultModel>
) : RequestCallback<MoziGetVoicePrintConfigResultModel>() {

    /**
     * A null model is still treated as success and forwarded.
     */
    override fun onLoadSuccess(model: MoziGetVoicePrintConfigResultModel?) {
        FlashLogger.log("FlashRpc", "getVoicePrintConfig success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * The Throwable e is dropped; only code and reason shape the error.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "getVoicePrintConfig error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
