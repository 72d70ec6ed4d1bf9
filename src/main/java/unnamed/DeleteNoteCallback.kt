/*
 * Relays the note deletion result to a caller's DDCallback through CallbackDispatcher. On success
 * it logs and forwards the model; on failure it logs code and reason and forwards an error built
 * from them.
 */
package unnamed

import com.alibaba.android.flash.idl.model.note.MoziDeleteNoteRspModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * The callback may be null and is passed to CallbackDispatcher unchanged.
 */
class DeleteNoteCallback(val callback: DDCallback<MoziDeleteNoteRspModel>?) : RequestCallback<MoziDeleteNoteRspModel>() {
    override fun onLoadSuccess(model: MoziDeleteNoteRspModel?) {
        FlashLogger.d("FlashRpc", "deleteNote success")
        CallbackDispatcher.success(callback, model)
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "deleteNote error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
