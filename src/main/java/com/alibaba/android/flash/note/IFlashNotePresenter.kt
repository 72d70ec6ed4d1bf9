package com.alibaba.android.flash.note

import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel

/** The page that shows minutes notes: jumps the transcript to a note's time. */
interface IFlashNotePresenter {
    fun jumpMarkByTime(model: MinutesNoteDetailModel)

    // audio recording
    /** The recording screen that shows the notes made while recording. */
    interface View {
        fun changeNoteNumSignal(number: Int)

        fun addNoteItem(noteItem: MinutesNoteDetailModel)

        fun jumpMarkByTime(model: MinutesNoteDetailModel)
    }
}
