/*
 * Relays a getScreenInfo RPC result to the caller's DDCallback via CallbackDispatcher after
 * logging it under the FlashRpc tag.
 */
package unnamed

import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * getScreenInfo RPC回调封装
 */
class GetScreenInfoCallback(
    private val callback: DDCallback<GetScreenInfoResponseModel>
) : RequestCallback<GetScreenInfoResponseModel>() {

    override fun onLoadSuccess(model: GetScreenInfoResponseModel?) {
        FlashLogger.log("FlashRpc", "getScreenInfo success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * The code and reason are logged with labels and turned into an error by ApiErrorFactory; the
     * Throwable detail is not used.
     */
    override fun onException(code: String?, reason: String?, detail: Throwable?) {
        FlashLogger.log("FlashRpc", "getScreenInfo error, code: $code, reason: $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
