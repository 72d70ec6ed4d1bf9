/*
 * Relays a startRecord RPC result to the caller's DDCallback, logging each outcome under FlashRpc
 * and then dispatching through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * startRecord RPC回调封装
 */
class StartRecordCallback(
    private val callback: DDCallback<StartRecordResultModel>
) : RequestCallback<StartRecordResultModel>() {

    /**
     * A null result model is still dispatched as success.
     */
    override fun onLoadSuccess(model: StartRecordResultModel?) {
        FlashLogger.log("FlashRpc", "startRecord success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * Only code and reason shape the error; e is not used.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "startRecord error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
