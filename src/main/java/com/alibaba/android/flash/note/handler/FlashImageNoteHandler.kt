package com.alibaba.android.flash.note.handler

import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.idl.model.note.MoziCreateNoteReqModel
import com.alibaba.android.flash.idl.model.note.MoziCreateNoteRspModel
import com.alibaba.android.mozisdk.utils.DDCallback
import unnamed.ConfError
import unnamed.DentryServices

/** A photo note of a recording: prepared for a session, then created on the minutes server with the picked image. */
class FlashImageNoteHandler {
    private var preparedTaskUuid: String? = null

    /** Starts a photo note of the session; false when there is no session to note on. */
    fun prepareNote(taskUuid: String?): Boolean {
        if (taskUuid.isNullOrEmpty()) {
            return false
        }
        preparedTaskUuid = taskUuid
        return true
    }

    fun cancelImageNote() {
        preparedTaskUuid = null
    }

    fun handleUploadImageNote(path: String, callback: DDCallback<MinutesNoteDetailModel>) {
        if (preparedTaskUuid == null) {
            callback.onFail(ConfError.create("no image note prepared"))
            return
        }
        val request = MoziCreateNoteReqModel()
        request.taskUuid = preparedTaskUuid
        request.imagePath = path
        preparedTaskUuid = null
        DentryServices.createNote2(request, object : DDCallback<MoziCreateNoteRspModel> {
            override fun onSuccess(result: MoziCreateNoteRspModel?) {
                callback.onSuccess(result?.note)
            }

            override fun onFail(error: ConfError?) {
                callback.onFail(error)
            }
        })
    }
}
