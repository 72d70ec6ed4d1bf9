/*
 * Relays the download URL query response to a DDCallback through CallbackDispatcher. It logs
 * success, or the labelled code and reason on failure.
 */
package unnamed

import com.alibaba.android.flash.idl.model.QueryDownloadUrlResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class QueryDownloadUrlCallback(val callback: DDCallback<QueryDownloadUrlResponse>) : RequestCallback<QueryDownloadUrlResponse>() {
    override fun onLoadSuccess(response: QueryDownloadUrlResponse?) {
        FlashLogger.d("FlashRpc", "queryDownloadUrl success")
        CallbackDispatcher.success(callback, response)
    }

    /**
     * The Throwable is not used; the forwarded error comes from code and reason alone.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "queryDownloadUrl error, code: $code, reason: $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
