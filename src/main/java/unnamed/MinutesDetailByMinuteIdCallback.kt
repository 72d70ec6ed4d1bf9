/*
 * Relays a minutesDetailByMinuteId RPC result to the caller's DDCallback: success and failure are
 * each logged under FlashRpc, then dispatched through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesDetailByMinuteIdRspModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * minutesDetailByMinuteId RPC回调封装
 */
class MinutesDetailByMinuteIdCallback(
    private val callback: DDCallback<MinutesDetailByMinuteIdRspModel>
) : RequestCallback<MinutesDetailByMinuteIdRspModel>() {

    /**
     * No null check here: a null detail model is dispatched as success.
     */
    override fun onLoadSuccess(model: MinutesDetailByMinuteIdRspModel?) {
        FlashLogger.log("FlashRpc", "minutesDetailByMinuteId success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * Only code and reason reach ApiErrorFactory; e is dropped.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "minutesDetailByMinuteId error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
