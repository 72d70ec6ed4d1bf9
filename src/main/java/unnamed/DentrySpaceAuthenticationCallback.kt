/*
 * Adapts the dentry space authentication request to a DDCallback. Each outcome is logged under the
 * FlashRpc tag before the response or an error is handed to CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class DentrySpaceAuthenticationCallback(
    val callback: DDCallback<DentrySpaceAuthenticationResponse>
) : RequestCallback<DentrySpaceAuthenticationResponse>() {

    override fun onLoadSuccess(response: DentrySpaceAuthenticationResponse?) {
        FlashLogger.d("FlashRpc", "dentrySpaceAuthentication success")
        CallbackDispatcher.success(callback, response)
    }

    /**
     * The status Throwable is dropped, so the error passed on carries only code and reason.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "dentrySpaceAuthentication error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
