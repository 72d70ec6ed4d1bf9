/*
 * Relays the template brief query response to a DDCallback via CallbackDispatcher. It logs
 * success, or logs the labelled code and reason before forwarding an error built by ConfError.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class QueryTemplateBriefCallback(val callback: DDCallback<MoziTemplateBriefQueryResponseModel>) : RequestCallback<MoziTemplateBriefQueryResponseModel>() {
    /**
     * The model is nullable and is forwarded without a check.
     */
    override fun onLoadSuccess(model: MoziTemplateBriefQueryResponseModel?) {
        FlashLogger.d("FlashRpc", "queryTemplateBrief success")
        CallbackDispatcher.success(callback, model)
    }

    /**
     * Only code and reason reach the error; status is unused.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "queryTemplateBrief error, code: $code, reason: $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
