/*
 * Relays a searchContactCondition RPC result, a ContactNormalizedListModel, to the caller's
 * DDCallback, logging each outcome under FlashRpc before CallbackDispatcher forwards it.
 */
package unnamed

import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.android.teleconf.sdk.idl.model.ContactNormalizedListModel

/**
 * searchContactCondition RPC回调封装
 */
class SearchContactConditionCallback(
    private val callback: DDCallback<ContactNormalizedListModel>
) : RequestCallback<ContactNormalizedListModel>() {

    /**
     * A null list model is passed on as success.
     */
    override fun onLoadSuccess(model: ContactNormalizedListModel?) {
        FlashLogger.log("FlashRpc", "searchContactCondition success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * The Throwable detail is neither logged nor forwarded; the error comes from code and reason.
     */
    override fun onException(code: String?, reason: String?, detail: Throwable?) {
        FlashLogger.log("FlashRpc", "searchContactCondition error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
