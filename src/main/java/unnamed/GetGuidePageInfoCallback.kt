/*
 * Delivers the guide page info response to a DDCallback through CallbackDispatcher. Failures
 * become an error from ConfError.apiErrorFactory built from code and reason, and both paths log
 * under FlashRpc.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesGuidePageRspModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class GetGuidePageInfoCallback(val callback: DDCallback<MinutesGuidePageRspModel>) : RequestCallback<MinutesGuidePageRspModel>() {
    /**
     * A null model is forwarded as is.
     */
    override fun onLoadSuccess(model: MinutesGuidePageRspModel?) {
        FlashLogger.d("FlashRpc", "getGuidePageInfo success")
        CallbackDispatcher.success(callback, model)
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "getGuidePageInfo error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
