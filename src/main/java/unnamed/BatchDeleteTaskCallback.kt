/*
 * Relays a batchDeleteTask RPC result to the caller's DDCallback: the response, possibly null, is
 * logged and dispatched as success, and an exception becomes an ApiErrorFactory error dispatched
 * as failure.
 */
package unnamed

import com.alibaba.android.flash.idl.model.BatchDeleteResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * batchDeleteTask RPC回调封装
 */
class BatchDeleteTaskCallback(
    private val callback: DDCallback<BatchDeleteResponse>
) : RequestCallback<BatchDeleteResponse>() {

    override fun onLoadSuccess(response: BatchDeleteResponse?) {
        FlashLogger.log("FlashRpc", "batchDeleteTask success")
        CallbackDispatcher.dispatchSuccess(callback, response)
    }

    /**
     * The Throwable e is not logged or forwarded.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "batchDeleteTask error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
