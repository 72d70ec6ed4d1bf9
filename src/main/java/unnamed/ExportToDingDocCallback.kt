/*
 * Routes the export-to-doc result to a DDCallback through CallbackDispatcher, logging each outcome
 * under FlashRpc.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class ExportToDingDocCallback(val callback: DDCallback<MinutesCommonResponseModel>) : RequestCallback<MinutesCommonResponseModel>() {
    /**
     * The model may be null and is forwarded unchecked.
     */
    override fun onLoadSuccess(model: MinutesCommonResponseModel?) {
        FlashLogger.d("FlashRpc", "exportToDingDoc success")
        CallbackDispatcher.success(callback, model)
    }

    /**
     * Code and reason may both be null; they go unchanged to apiErrorFactory.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "exportToDingDoc error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
