/*
 * Passes the uploadFinish reply, a MinutesCommonResponseModel, to the wrapped DDCallback through
 * CallbackDispatcher, logging the outcome under "FlashRpc".
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class UploadFinishCallback(val callback: DDCallback<MinutesCommonResponseModel>) :
    RequestCallback<MinutesCommonResponseModel>() {
    /**
     * No check is made on the result; null is forwarded.
     */
    override fun onLoadSuccess(result: MinutesCommonResponseModel?) {
        FlashLogger.log("FlashRpc", "uploadFinish success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The error is made from code and reason alone.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "uploadFinish error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
