/*
 * Hands the result of the realtime supported-languages request to a DDCallback through
 * CallbackDispatcher, logging each outcome under "FlashRpc".
 */
package unnamed

import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageResponseModel

class MinutesRealtimeLanguagesCallback(val callback: DDCallback<MinutesRealtimeLanguageResponseModel>) :
    RequestCallback<MinutesRealtimeLanguageResponseModel>() {
    /**
     * The log text reads "minutesRealtimeSupportLanguages" rather than the class name, so that is
     * the string to search for when tracing this request.
     */
    override fun onLoadSuccess(result: MinutesRealtimeLanguageResponseModel?) {
        FlashLogger.log("FlashRpc", "minutesRealtimeSupportLanguages success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The error sent to the callback comes from code and reason only; the throwable is dropped.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "minutesRealtimeSupportLanguages error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
