package com.alibaba.android.flash.record

import com.alibaba.android.mozisdk.conf.IConfSession

/** Told of a recording session's conference and of added recording time. */
interface IFlashRecordDataListener {
    fun onConfSessionCreated(session: IConfSession?)

    fun onRecordTimeChange(duration: Long)
}
