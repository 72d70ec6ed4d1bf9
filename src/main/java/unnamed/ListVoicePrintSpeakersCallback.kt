/*
 * Relays a listVoicePrintSpeakers RPC result to the caller's DDCallback through
 * CallbackDispatcher, logging each outcome under the FlashRpc tag first.
 */
package unnamed

import com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * listVoicePrintSpeakers RPC回调封装
 */
class ListVoicePrintSpeakersCallback(
    private val callback: DDCallback<ListVoicePrintSpeakersResponseModel>
) : RequestCallback<ListVoicePrintSpeakersResponseModel>() {

    /**
     * A null model is forwarded as success.
     */
    override fun onLoadSuccess(model: ListVoicePrintSpeakersResponseModel?) {
        FlashLogger.log("FlashRpc", "listVoicePrintSpeakers success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * The error carries only code and reason from ApiErrorFactory; the Throwable e is not used.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "listVoicePrintSpeakers error, code: $code, reason: $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
