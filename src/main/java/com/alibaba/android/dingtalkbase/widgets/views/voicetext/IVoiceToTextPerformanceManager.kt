package com.alibaba.android.dingtalkbase.widgets.views.voicetext

import kotlinx.coroutines.Job

/**
 * Measures one voice-to-text session: session start/end, audio fragments sent, pushes received,
 * sound levels and the interim and final text. Each call may run its bookkeeping in the
 * background and returns that work's Job, or null when nothing runs.
 */
interface IVoiceToTextPerformanceManager {
    fun startSession(): Job?
    fun startSessionDone(transactionId: String?): Job?
    fun endSession(): Job?
    fun startFrag(sequence: Int): Job?
    fun onAudioFragmentSent(sequence: Int, data: ByteArray?): Job?
    fun onPushReceived(dataLength: Int): Job?
    fun onSoundLevelUpdate(soundLevel: Float): Job?
    fun onTextUpdate(newText: String?): Job?
    fun onFinalTextResult(finalText: String?): Job?
    fun startCommit(): Job?
    fun commitDone(): Job?
}
