/*
 * Connects the uploadVoicePrint request to a DDCallback: success forwards the result as received,
 * failure becomes an API error built from the code and reason, and each path writes a "FlashRpc"
 * log line before notifying.
 */
package unnamed

import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class UploadVoicePrintCallback(val callback: DDCallback<MoziUploadVoicePrintResultModel>) :
    RequestCallback<MoziUploadVoicePrintResultModel>() {
    override fun onLoadSuccess(result: MoziUploadVoicePrintResultModel?) {
        FlashLogger.log("FlashRpc", "uploadVoicePrint success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The throwable is not read.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "uploadVoicePrint error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
