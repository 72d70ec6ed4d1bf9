/*
 * Relays a changeSourceLang RPC result to the caller's DDCallback via CallbackDispatcher, logging
 * each outcome under the FlashRpc tag before dispatch.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * changeSourceLang RPC回调封装
 */
class ChangeSourceLangCallback(
    private val callback: DDCallback<ChangeSourceLangResultModel>
) : RequestCallback<ChangeSourceLangResultModel>() {

    /**
     * A null model is forwarded as success unchanged.
     */
    override fun onLoadSuccess(model: ChangeSourceLangResultModel?) {
        FlashLogger.log("FlashRpc", "changeSourceLang success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * The failure carries only code and reason through ApiErrorFactory; the Throwable e is
     * ignored.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "changeSourceLang error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
