/*
 * Passes the minutes commerce response to a DDCallback via CallbackDispatcher. On failure it logs
 * the labelled code and reason and forwards an error from ConfError.apiErrorFactory.
 */
package unnamed

import com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class GetMinutesCommerceCallback(val callback: DDCallback<GetMinutesCommerceResponseModel>) : RequestCallback<GetMinutesCommerceResponseModel>() {
    /**
     * The model is nullable and is forwarded unchecked.
     */
    override fun onLoadSuccess(model: GetMinutesCommerceResponseModel?) {
        FlashLogger.d("FlashRpc", "getMinutesCommerce success")
        CallbackDispatcher.success(callback, model)
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "getMinutesCommerce error, code: $code, reason: $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
