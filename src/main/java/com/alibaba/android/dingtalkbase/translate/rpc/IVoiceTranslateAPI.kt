/*
 * Declares the three calls of a voice translation, each answering through an ApiEventListener. pre
 * yields a PreResult, while frag and commit also take a uip string and report only completion.
 */
package com.alibaba.android.dingtalkbase.translate.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.translate.model.CommitRequestModel
import com.alibaba.android.dingtalkbase.translate.model.FragRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel
import unnamed.PreResult

/** The open API of real-time voice translation: open a session, send fragments, commit. */
interface IVoiceTranslateAPI {
    fun pre(request: PreRequestModel?, listener: ApiEventListener<PreResult?>?)

    fun commit(request: CommitRequestModel?, uip: String?, listener: ApiEventListener<Void?>?)

    fun frag(request: FragRequestModel?, uip: String?, listener: ApiEventListener<Void?>?)
}
