package unnamed

import com.alibaba.android.flash.detail.DetailData

/** Editing of the transcript: whether it is being edited and the last save state the page reported. */
class EditService(presenter: FlashDetailPresenter, detailData: DetailData) : DetailService(presenter, detailData) {

    private var saveState: String = ""

    fun onEditSaveState(saveState: String) {
        this.saveState = saveState
    }

    /** Leaves or enters editing of the text. */
    fun updateTextState(editing: Boolean) {
        detailData.editing = editing
        FlashDetailChannelHandler.notifyEditStateChange(editing)
    }

    override fun release() {
        detailData.editing = false
    }
}
