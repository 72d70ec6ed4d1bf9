/*
 * Relays the keyword query response, or an error built from the failure code and reason, to a
 * DDCallback through CallbackDispatcher. Either outcome is logged.
 */
package unnamed

import com.alibaba.android.flash.idl.model.QueryKeywordResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class QueryKeywordsCallback(val callback: DDCallback<QueryKeywordResponse>) : RequestCallback<QueryKeywordResponse>() {
    override fun onLoadSuccess(response: QueryKeywordResponse?) {
        FlashLogger.d("FlashRpc", "queryKeywords success")
        CallbackDispatcher.success(callback, response)
    }

    /**
     * status is dropped before the error is built.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "queryKeywords error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
