package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.edit.IDetailEditListener

/** Editing of the transcript: whether it is being edited and the last save state the page reported. */
class EditService(presenter: FlashDetailPresenter, detailData: DetailData) : DetailService(presenter, detailData) {

    private var saveState: String = ""
    private val editListeners = mutableListOf<IDetailEditListener>()

    fun addEditListener(listener: IDetailEditListener) {
        if (!editListeners.contains(listener)) editListeners.add(listener)
    }

    fun removeEditListener(listener: IDetailEditListener) {
        editListeners.remove(listener)
    }

    fun onEditSaveState(saveState: String) {
        this.saveState = saveState
    }

    /** Leaves or enters editing of the text. */
    fun updateTextState(editing: Boolean) {
        detailData.editing = editing
        FlashDetailChannelHandler.notifyEditStateChange(editing)
        editListeners.toList().forEach { it.onEditChanged(editing) }
    }

    override fun release() {
        detailData.editing = false
    }
}
