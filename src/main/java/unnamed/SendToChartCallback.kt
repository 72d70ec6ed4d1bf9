/*
 * Relays a sendToChart RPC result to the caller's DDCallback via CallbackDispatcher after logging
 * it under FlashRpc.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * sendToChart RPC回调封装
 */
class SendToChartCallback(
    private val callback: DDCallback<MinutesCommonResponseModel?>
) : RequestCallback<MinutesCommonResponseModel>() {

    /**
     * The DDCallback is typed with a nullable model, so a null response is an accepted success
     * value.
     */
    override fun onLoadSuccess(model: MinutesCommonResponseModel?) {
        FlashLogger.log("FlashRpc", "sendToChart success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "sendToChart error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
