/*
 * Delivers the createDentryTask response or failure to the given DDCallback through
 * CallbackDispatcher, writing a "FlashRpc" log line for each outcome.
 */
package unnamed

import com.alibaba.android.flash.idl.model.DentryCreateResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class CreateDentryTaskCallback(val callback: DDCallback<DentryCreateResponse>) :
    RequestCallback<DentryCreateResponse>() {
    override fun onLoadSuccess(response: DentryCreateResponse?) {
        FlashLogger.log("FlashRpc", "createDentryTask success")
        CallbackDispatcher.notifySuccess(callback, response)
    }

    /**
     * A failure reaches the caller only as an error made from the server's code and reason; the
     * throwable argument is left out.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "createDentryTask error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
