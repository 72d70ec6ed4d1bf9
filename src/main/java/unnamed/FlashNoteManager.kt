/*
 * Fetches the notes of one recording task from the minutes server. The caller gets only the note
 * list on success, or the server's error unchanged on failure.
 */
package unnamed

import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListReqModel
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListRspModel
import com.alibaba.android.mozisdk.utils.DDCallback

/** The notes of a recording session, as the minutes server keeps them. */
class FlashNoteManager : Behavior() {
    fun queryFlashNoteList(taskUuid: String?, callback: DDCallback<List<MinutesNoteDetailModel>>) {
        val request = MoziQueryNoteListReqModel()
        request.taskUuid = taskUuid
        DentryServices.queryNoteList2(request, object : DDCallback<MoziQueryNoteListRspModel> {
            override fun onSuccess(result: MoziQueryNoteListRspModel?) {
                // A null response reaches the caller as a null list, not as an empty one.
                callback.onSuccess(result?.noteList)
            }

            override fun onFail(error: ConfError?) {
                callback.onFail(error)
            }
        })
    }
}
