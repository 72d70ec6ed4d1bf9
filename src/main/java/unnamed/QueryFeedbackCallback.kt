/*
 * Relays the feedback query response to a DDCallback via CallbackDispatcher. Failures are logged
 * with code and reason and forwarded as an error from ConfError.apiErrorFactory.
 */
package unnamed

import com.alibaba.android.flash.idl.model.QueryMinutesFeedbackResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class QueryFeedbackCallback(val callback: DDCallback<QueryMinutesFeedbackResponseModel>) :
    RequestCallback<QueryMinutesFeedbackResponseModel>() {
    /**
     * The model may be null and is not checked here.
     */
    override fun onLoadSuccess(model: QueryMinutesFeedbackResponseModel?) {
        FlashLogger.d("FlashRpc", "queryFeedback success")
        CallbackDispatcher.success(callback, model)
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "queryFeedback error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
