/*
 * Turns the commitFile RPC reply into calls on the wrapped DDCallback through CallbackDispatcher,
 * logging each outcome first under the "FlashRpc" tag.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class CommitFileCallback(val callback: DDCallback<CommitFileResultModel>) :
    RequestCallback<CommitFileResultModel>() {
    override fun onLoadSuccess(result: CommitFileResultModel?) {
        FlashLogger.log("FlashRpc", "commitFile success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The log labels both values explicitly; only code and reason, not the throwable, feed the
     * error passed to the callback.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "commitFile error, code: $code, reason: $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
