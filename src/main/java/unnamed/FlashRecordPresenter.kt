package unnamed

import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.idl.model.note.MoziCreateNoteReqModel
import com.alibaba.android.flash.idl.model.note.MoziCreateNoteRspModel
import com.alibaba.android.flash.note.IFlashNotePresenter
import com.alibaba.android.flash.record.biz.audio.presenter.FlashRecordContract
import com.alibaba.android.mozisdk.utils.DDCallback

/**
 * The recording screen's presenter: hands the notes and marks made while recording to the
 * screen's note page, and reads the recording's input volume.
 */
class FlashRecordPresenter : BasePresenter<FlashRecordContract.View>() {
    private var noteCount = 0

    /** A note the recording got (a photo note uploaded): shown on the note page and counted. */
    fun addNote(note: MinutesNoteDetailModel?) {
        if (note == null) {
            return
        }
        noteCount++
        val noteView = view as? IFlashNotePresenter.View ?: return
        noteView.addNoteItem(note)
        noteView.changeNoteNumSignal(noteCount)
    }

    /** A mark at the recording's current time: created on the minutes server, then shown. */
    fun addMark() {
        DentryServices.createNote2(MoziCreateNoteReqModel(), object : DDCallback<MoziCreateNoteRspModel> {
            override fun onSuccess(result: MoziCreateNoteRspModel?) {
                addNote(result?.note)
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.info("FlashRecordPresenter", "addMark failure: $error")
            }
        })
    }

    /** The recording's input volume; null while no conference records. */
    fun getVolume(): Float? {
        return FlashMinutesManager.getInstance().session?.getLocalAudioVolume()?.toFloat()
    }
}
