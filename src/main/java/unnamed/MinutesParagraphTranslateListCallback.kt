/*
 * Routes the minutesParagraphTranslateList reply to a DDCallback through CallbackDispatcher,
 * logging each outcome under "FlashRpc".
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * Uses the same MinutesParagraphResponseModel as MinutesParagraphListCallback, so callers of
 * either receive the same type; here, only the log strings distinguish the two.
 */
class MinutesParagraphTranslateListCallback(val callback: DDCallback<MinutesParagraphResponseModel>) :
    RequestCallback<MinutesParagraphResponseModel>() {
    override fun onLoadSuccess(result: MinutesParagraphResponseModel?) {
        FlashLogger.log("FlashRpc", "minutesParagraphTranslateList success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The throwable is not logged or forwarded.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "minutesParagraphTranslateList error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
