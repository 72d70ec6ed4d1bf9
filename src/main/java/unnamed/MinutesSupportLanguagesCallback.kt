/*
 * Forwards the minutesSupportLanguages reply, a MinutesLanguageResponseModel, to the wrapped
 * DDCallback through CallbackDispatcher, with a "FlashRpc" log line for success or failure.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * The realtime counterpart, MinutesRealtimeLanguagesCallback, takes a different response type from
 * another package, so the two cannot be swapped.
 */
class MinutesSupportLanguagesCallback(val callback: DDCallback<MinutesLanguageResponseModel>) :
    RequestCallback<MinutesLanguageResponseModel>() {
    override fun onLoadSuccess(result: MinutesLanguageResponseModel?) {
        FlashLogger.log("FlashRpc", "minutesSupportLanguages success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * Code and reason build the error; the throwable is not used.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "minutesSupportLanguages error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
