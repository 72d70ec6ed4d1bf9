/*
 * Contract for starting and stopping transcription with a callback, then releasing it.
 */
package com.alibaba.android.dingtalkim

import unnamed.TranscribeCallback

interface ITranscribeManager {
    fun startButAsyncStartSession(callback: TranscribeCallback)
    fun stopButAsyncStopSession()
    fun release()
}
