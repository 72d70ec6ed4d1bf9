/*
 * Relays the screen report response to an optional DDCallback via CallbackDispatcher. It logs
 * success, or logs the labelled code and reason before forwarding an error built by ConfError.
 */
package unnamed

import com.alibaba.android.flash.idl.model.ReportScreenUpperResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * The callback is nullable and is handed to CallbackDispatcher unchanged on both paths.
 */
class ReportScreenUpperCallback(val callback: DDCallback<ReportScreenUpperResponseModel>?) :
    RequestCallback<ReportScreenUpperResponseModel>() {
    override fun onLoadSuccess(model: ReportScreenUpperResponseModel?) {
        FlashLogger.d("FlashRpc", "reportScreenUpper success")
        CallbackDispatcher.success(callback, model)
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "reportScreenUpper error, code: $code, reason: $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
