/*
 * Delivers the updateNote result to an optional DDCallback through CallbackDispatcher, logging
 * each outcome under "FlashRpc".
 */
package unnamed

import com.alibaba.android.flash.idl.model.note.MoziUpdateNoteRspModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * The callback may be null; no check happens here, and it is passed to CallbackDispatcher in both
 * paths.
 */
class UpdateNoteCallback(val callback: DDCallback<MoziUpdateNoteRspModel>?) :
    RequestCallback<MoziUpdateNoteRspModel>() {
    override fun onLoadSuccess(result: MoziUpdateNoteRspModel?) {
        FlashLogger.log("FlashRpc", "updateNote success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The error comes from code and reason only.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "updateNote error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
