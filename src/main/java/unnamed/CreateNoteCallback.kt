/*
 * Passes the createNote RPC reply on to a DDCallback through CallbackDispatcher, logging the
 * created note's id on success and the code and reason on failure.
 */
package unnamed

import com.alibaba.android.flash.idl.model.note.MoziCreateNoteRspModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class CreateNoteCallback(val callback: DDCallback<MoziCreateNoteRspModel>) :
    RequestCallback<MoziCreateNoteRspModel>() {
    override fun onLoadSuccess(result: MoziCreateNoteRspModel?) {
        // The safe calls keep a null result or a null note from throwing; string concatenation
        // then logs "note_id:null" while the null result is still forwarded.
        FlashLogger.log("FlashRpc", "createNote success, note_id:" + result?.note?.noteId)
        CallbackDispatcher.notifySuccess(callback, result)
    }

    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "createNote error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
