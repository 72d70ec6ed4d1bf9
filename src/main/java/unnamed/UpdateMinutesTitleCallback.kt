/*
 * Forwards the updateMinutesTitle reply to a DDCallback through CallbackDispatcher, logging
 * success or failure under the "FlashRpc" tag first.
 */
package unnamed

import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class UpdateMinutesTitleCallback(val callback: DDCallback<UpdateMinutesTitleResponseModel>) :
    RequestCallback<UpdateMinutesTitleResponseModel>() {
    /**
     * A null result passes straight through to the callback.
     */
    override fun onLoadSuccess(result: UpdateMinutesTitleResponseModel?) {
        FlashLogger.log("FlashRpc", "updateMinutesTitle success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * Code and reason, both possibly null, are logged and turned into the error; the throwable is
     * dropped.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "updateMinutesTitle error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
