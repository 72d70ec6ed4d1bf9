/*
 * Relays the upload file auth response from the video upload refresh to a DDCallback via
 * CallbackDispatcher, logging each outcome. Failures become an error built from code and reason.
 */
package unnamed

import com.alibaba.android.flash.idl.model.UploadFileAuthResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class RefreshUploadVideoCallback(val callback: DDCallback<UploadFileAuthResponse>) : RequestCallback<UploadFileAuthResponse>() {
    override fun onLoadSuccess(response: UploadFileAuthResponse?) {
        FlashLogger.d("FlashRpc", "refreshUploadVideo success")
        CallbackDispatcher.success(callback, response)
    }

    /**
     * The Throwable is dropped.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "refreshUploadVideo error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
