package com.alibaba.android.dingtalkim.voice.im

import com.alibaba.android.dingtalkim.base.voice.IVoiceTranscribeResultListener
import com.alibaba.android.dingtalkim.voice.v2.AudioReadSendManager
import com.alibaba.android.dingtalkim.voice.v2.VoiceTranscriber
import com.alibaba.android.dingtalkim.voice.v3.OnNetStateChangeListener

/**
 * Runs one dictation for a chat input: records, streams the voice to the transcription server
 * and hands the recognised words to the view. keepSession keeps the transcriber for the next
 * start instead of opening a new session each time.
 */
class VoiceTranscribePresenter(
    private val view: IChatVoiceTranscribeContract.IChatVoiceTranscribeView,
    private val keepSession: Boolean
) {
    private var netStateChangeListener: OnNetStateChangeListener? = null
    var transcriber: VoiceTranscriber? = null
        private set

    fun setNetStateChangeListener(listener: OnNetStateChangeListener) {
        netStateChangeListener = listener
    }

    fun startVoiceTranscribe() {
        val current = transcriber.takeIf { keepSession } ?: VoiceTranscriber.create(view.getConversationId(),
            object : IVoiceTranscribeResultListener {
                override fun onVoiceRecognize(code: Int, text: String?) {
                    view.onVoiceRecognize(text ?: "")
                }

                override fun onVoiceComplete(text: String?) {
                    view.onVoiceComplete()
                }
            }, AudioReadSendManager.SendCompleteCallback { })
        transcriber = current
        val sender = current.sendManager
        netStateChangeListener?.let { sender.setNetStateListener(it) }
        sender.recorder.startRecord()
        sender.start2()
    }

    fun endVoiceTranscribe() {
        val sender = transcriber?.sendManager ?: return
        sender.recorder.stopRecord()
        sender.stop(AudioReadSendManager.StopFuture { })
    }
}
