/*
 * Odyssey service contract for starting, stopping and cancelling voice transcription. All three
 * methods are abstract and take a nullable callback.
 */
package com.alibaba.android.dingtalk.odyssey.base.services

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService

interface IVoiceRecognitionService : IOdysseyService {
    fun startVoiceTrans(callback: IOdysseyCallback?)
    fun stopVoiceTrans(callback: IOdysseyCallback?)
    fun cancelVoiceTrans(callback: IOdysseyCallback?)
}
