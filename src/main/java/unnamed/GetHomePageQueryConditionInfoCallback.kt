/*
 * Passes the home page query condition info response to a DDCallback through CallbackDispatcher.
 * It logs the success, or logs the error code and reason before forwarding an error made by
 * ConfError.
 */
package unnamed

import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class GetHomePageQueryConditionInfoCallback(val callback: DDCallback<GetHomePageQueryConditionInfoResponseModel>) : RequestCallback<GetHomePageQueryConditionInfoResponseModel>() {
    override fun onLoadSuccess(model: GetHomePageQueryConditionInfoResponseModel?) {
        FlashLogger.d("FlashRpc", "getHomePageQueryConditionInfo success")
        CallbackDispatcher.success(callback, model)
    }

    /**
     * The Throwable is dropped, so only code and reason shape the error.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "getHomePageQueryConditionInfo error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
