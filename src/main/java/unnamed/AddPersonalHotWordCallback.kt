/*
 * Relays an addPersonalHotWord RPC result to the caller's DDCallback: success forwards the model,
 * which may be null, and failure logs the code and reason and forwards an error built by
 * ApiErrorFactory.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MoziAddPersonalHotWordResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * addPersonalHotWord RPC回调封装
 */
class AddPersonalHotWordCallback(
    private val callback: DDCallback<MoziAddPersonalHotWordResultModel>
) : RequestCallback<MoziAddPersonalHotWordResultModel>() {

    override fun onLoadSuccess(model: MoziAddPersonalHotWordResultModel?) {
        FlashLogger.log("FlashRpc", "addPersonalHotWord success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * Only code and reason reach the error; the Throwable e is dropped.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "addPersonalHotWord error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
