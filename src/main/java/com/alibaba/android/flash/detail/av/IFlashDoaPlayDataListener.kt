package com.alibaba.android.flash.detail.av

import com.alibaba.android.flash.detail.Paragraph
import com.alibaba.android.flash.detail.doa.MinutesSpeakerData

/** Hears the speaker-direction data of a recording: loaded, all angles, the angle of the speaker now talking. */
interface IFlashDoaPlayDataListener {
    fun onDoaDataLoaded(minutesSpeakerData: List<MinutesSpeakerData>)
    fun onDoaAllSpeakerAngleRefresh(angles: Map<String, Int>, activeSpeakerId: String?)
    fun onDoaSpeakingAngleUpdate(angle: Int, paragraph: Paragraph?)
}
