/*
 * Relays the task deletion result to a caller's DDCallback. Success forwards the Void value, which
 * carries no data, and failure forwards an error made from code and reason.
 */
package unnamed

import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class DeleteTaskV2Callback(val callback: DDCallback<Void>) : RequestCallback<Void>() {
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "deleteTaskV2 error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }

    override fun onLoadSuccess(t: Void?) {
        FlashLogger.d("FlashRpc", "deleteTaskV2 success")
        CallbackDispatcher.success(callback, t)
    }
}
