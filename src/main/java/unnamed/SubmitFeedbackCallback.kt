/*
 * Relays a submitFeedback RPC result to a possibly null DDCallback, logging each outcome under
 * FlashRpc and dispatching it through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.model.SubmitMinutesFeedbackResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * submitFeedback RPC回调封装
 */
class SubmitFeedbackCallback(
    private val callback: DDCallback<SubmitMinutesFeedbackResponseModel>?
) : RequestCallback<SubmitMinutesFeedbackResponseModel>() {

    /**
     * Neither the nullable callback nor a null model is checked here; both go to the dispatcher as
     * they are.
     */
    override fun onLoadSuccess(model: SubmitMinutesFeedbackResponseModel?) {
        FlashLogger.log("FlashRpc", "submitFeedback success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "submitFeedback error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
