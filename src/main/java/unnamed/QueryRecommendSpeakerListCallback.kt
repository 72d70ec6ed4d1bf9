/*
 * Relays the recommended speaker list response to a DDCallback through CallbackDispatcher.
 * Failures are logged with code and reason, then forwarded as an error from
 * ConfError.apiErrorFactory.
 */
package unnamed

import com.alibaba.android.flash.idl.model.QueryRecommendSpeakerListResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class QueryRecommendSpeakerListCallback(val callback: DDCallback<QueryRecommendSpeakerListResponseModel>) : RequestCallback<QueryRecommendSpeakerListResponseModel>() {
    override fun onLoadSuccess(model: QueryRecommendSpeakerListResponseModel?) {
        FlashLogger.d("FlashRpc", "queryRecommendSpeakerList success")
        CallbackDispatcher.success(callback, model)
    }

    /**
     * The status Throwable is neither logged nor passed on.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "queryRecommendSpeakerList error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
