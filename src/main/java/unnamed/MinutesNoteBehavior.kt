package unnamed

import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel

/** The note of a recording session, kept as its pushes bring it. */
class MinutesNoteBehavior : Behavior() {
    var noteDetail: MinutesNoteDetailModel? = null
        private set

    fun updateNoteDetail(detail: MinutesNoteDetailModel?) {
        noteDetail = detail
    }
}
