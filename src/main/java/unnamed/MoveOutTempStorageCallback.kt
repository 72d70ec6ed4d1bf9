/*
 * Relays the moveOutTempStorage RPC outcome to the caller's DDCallback through CallbackDispatcher,
 * logging success, or the error code and reason, under "FlashRpc".
 */
package unnamed

import com.alibaba.android.flash.idl.model.MoveOutTempStorageResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class MoveOutTempStorageCallback(val callback: DDCallback<MoveOutTempStorageResponse>) :
    RequestCallback<MoveOutTempStorageResponse>() {
    /**
     * The response is forwarded even when null.
     */
    override fun onLoadSuccess(response: MoveOutTempStorageResponse?) {
        FlashLogger.log("FlashRpc", "moveOutTempStorage success")
        CallbackDispatcher.notifySuccess(callback, response)
    }

    /**
     * The error object is built from code and reason; the throwable is neither logged nor passed
     * on.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "moveOutTempStorage error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
