/*
 * Passes the reply of the minutes task detail request, a MinutesTaskDetailModelV2, on to a
 * DDCallback through CallbackDispatcher after logging it under "FlashRpc".
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class MinutesTaskDetailCallback(val callback: DDCallback<MinutesTaskDetailModelV2>) :
    RequestCallback<MinutesTaskDetailModelV2>() {
    /**
     * Logs as "minutesDetailV2", which is the string to look for when tracing this request.
     */
    override fun onLoadSuccess(v: MinutesTaskDetailModelV2?) {
        FlashLogger.log("FlashRpc", "minutesDetailV2 success")
        CallbackDispatcher.notifySuccess(callback, v)
    }

    /**
     * Only code and reason reach the error.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "minutesDetailV2 error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
