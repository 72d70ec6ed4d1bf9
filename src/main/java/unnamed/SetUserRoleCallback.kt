/*
 * Relays a setUserRole RPC result to a possibly null DDCallback, logging each outcome under
 * FlashRpc and dispatching it through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesSetUserRoleRspModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * setUserRole RPC回调封装
 */
class SetUserRoleCallback(
    private val callback: DDCallback<MinutesSetUserRoleRspModel>?
) : RequestCallback<MinutesSetUserRoleRspModel>() {

    override fun onLoadSuccess(model: MinutesSetUserRoleRspModel?) {
        FlashLogger.log("FlashRpc", "setUserRole success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * The nullable callback reaches the dispatcher unchecked; the error is built from code and
     * reason only.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "setUserRole error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
