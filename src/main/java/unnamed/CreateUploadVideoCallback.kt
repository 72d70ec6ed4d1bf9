/*
 * Relays the createUploadVideo reply, an UploadFileAuthResponse, to the wrapped DDCallback through
 * CallbackDispatcher after logging the outcome under "FlashRpc".
 */
package unnamed

import com.alibaba.android.flash.idl.model.UploadFileAuthResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class CreateUploadVideoCallback(val callback: DDCallback<UploadFileAuthResponse>) :
    RequestCallback<UploadFileAuthResponse>() {
    /**
     * A null response is not filtered; it is forwarded to the callback as received.
     */
    override fun onLoadSuccess(response: UploadFileAuthResponse?) {
        FlashLogger.log("FlashRpc", "createUploadVideo success")
        CallbackDispatcher.notifySuccess(callback, response)
    }

    /**
     * Only code and reason shape the error; the throwable is discarded.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "createUploadVideo error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
