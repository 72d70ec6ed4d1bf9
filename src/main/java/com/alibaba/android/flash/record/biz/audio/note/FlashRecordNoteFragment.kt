package com.alibaba.android.flash.record.biz.audio.note

import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListReqModel
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListRspModel
import com.alibaba.android.flash.note.FlashNoteFragment
import com.alibaba.android.flash.note.IFlashNotePresenter
import com.alibaba.android.mozisdk.utils.DDCallback
import unnamed.ConfError
import unnamed.DentryServices

/** The note page of a recording: the notes of the task "task_uuid" from the minutes server. */
class FlashRecordNoteFragment(private val recordView: IFlashNotePresenter.View?) : FlashNoteFragment() {
    constructor() : this(null)

    override fun loadData() {
        super.loadData()
        refreshNoteList()
    }

    /** Loads the notes again and tells the recording screen their number. */
    fun refreshNoteList() {
        val request = MoziQueryNoteListReqModel()
        request.taskUuid = arguments?.getString("task_uuid")
        DentryServices.queryNoteList2(request, object : DDCallback<MoziQueryNoteListRspModel> {
            override fun onSuccess(result: MoziQueryNoteListRspModel?) {
                val notes = result?.noteList ?: emptyList()
                if (notes.isEmpty()) {
                    showEmptyView()
                } else {
                    noteAdapter()?.updateNoteList(notes)
                }
                hostRecordView()?.changeNoteNumSignal(notes.size)
            }

            override fun onFail(error: ConfError?) {
                showErrorView()
            }
        })
    }

    override fun jumpMarkByTime(mode: MinutesNoteDetailModel) {
        hostRecordView()?.jumpMarkByTime(mode)
    }

    /** A recreated page has no recordView; the recording screen sits in the activity's fragment manager, as the pages do. */
    private fun hostRecordView(): IFlashNotePresenter.View? =
        recordView ?: activity?.supportFragmentManager?.fragments?.filterIsInstance<IFlashNotePresenter.View>()?.firstOrNull()
}
