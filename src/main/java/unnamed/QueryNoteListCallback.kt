/*
 * Relays the note list query response to a DDCallback via CallbackDispatcher. It logs success, or
 * logs code and reason on failure before forwarding an apiErrorFactory error.
 */
package unnamed

import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListRspModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class QueryNoteListCallback(val callback: DDCallback<MoziQueryNoteListRspModel>) : RequestCallback<MoziQueryNoteListRspModel>() {
    /**
     * A null model is forwarded as is.
     */
    override fun onLoadSuccess(model: MoziQueryNoteListRspModel?) {
        FlashLogger.d("FlashRpc", "queryNoteList success")
        CallbackDispatcher.success(callback, model)
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "queryNoteList error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
