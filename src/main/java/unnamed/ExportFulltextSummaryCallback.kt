/*
 * Routes the full-text summary export result to the caller's DDCallback through
 * CallbackDispatcher. It logs success, or the code and reason on failure.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class ExportFulltextSummaryCallback(val callback: DDCallback<MinutesFulltextSummaryExportResponseModel>) :
    RequestCallback<MinutesFulltextSummaryExportResponseModel>() {
    override fun onLoadSuccess(model: MinutesFulltextSummaryExportResponseModel?) {
        FlashLogger.d("FlashRpc", "exportFulltextSummary success")
        CallbackDispatcher.success(callback, model)
    }

    /**
     * The Throwable is ignored, so the caller's error holds only what apiErrorFactory makes of
     * code and reason.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "exportFulltextSummary error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
