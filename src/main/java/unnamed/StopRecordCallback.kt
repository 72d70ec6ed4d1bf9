/*
 * Relays a stopRecord RPC result to the caller's DDCallback: it logs under FlashRpc, then hands
 * the model or an ApiErrorFactory error to CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * stopRecord RPC回调封装
 */
class StopRecordCallback(
    private val callback: DDCallback<StopRecordResultModel>
) : RequestCallback<StopRecordResultModel>() {

    /**
     * A null model counts as success.
     */
    override fun onLoadSuccess(model: StopRecordResultModel?) {
        FlashLogger.log("FlashRpc", "stopRecord success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * The Throwable e is neither logged nor forwarded.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "stopRecord error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
