package unnamed

import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel

/** The transcript's presenter: jumps to a note's time and sends the user's feedback on the text. */
open class TextPresenter : BasePresenter<Any>() {

    /** Brings the paragraph at the note's time into view. */
    open fun jumpTo(model: MinutesNoteDetailModel) {
        FlashLogger.info("TextPresenter", "jumpTo, noteId=${model.noteId}")
    }

    open fun submitFeedback(feedbackType: Int) {
        FlashLogger.info("TextPresenter", "submitFeedback, feedbackType=$feedbackType")
    }
}
