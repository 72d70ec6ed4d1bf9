/*
 * Routes the minutesParagraphList reply to the caller's DDCallback through CallbackDispatcher,
 * logging success or the failing code and reason under "FlashRpc".
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * Shares its response type with MinutesParagraphTranslateListCallback, and the two behave the same
 * apart from the log text, which is what tells the requests apart in the log.
 */
class MinutesParagraphListCallback(val callback: DDCallback<MinutesParagraphResponseModel>) :
    RequestCallback<MinutesParagraphResponseModel>() {
    override fun onLoadSuccess(result: MinutesParagraphResponseModel?) {
        FlashLogger.log("FlashRpc", "minutesParagraphList success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "minutesParagraphList error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
