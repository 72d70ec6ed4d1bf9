/*
 * Bridges the checkUserAdmin request to the caller's DDCallback, logging each outcome under
 * "FlashRpc" before passing it on through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.model.CheckUserAdminResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class CheckUserAdminCallback(val callback: DDCallback<CheckUserAdminResponse>) :
    RequestCallback<CheckUserAdminResponse>() {
    /**
     * The response may be null and is forwarded unchanged, with no check made here.
     */
    override fun onLoadSuccess(response: CheckUserAdminResponse?) {
        FlashLogger.log("FlashRpc", "checkUserAdmin success")
        CallbackDispatcher.notifySuccess(callback, response)
    }

    /**
     * The error handed to the callback is built from code and reason alone, so the throwable does
     * not reach the caller.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "checkUserAdmin error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
