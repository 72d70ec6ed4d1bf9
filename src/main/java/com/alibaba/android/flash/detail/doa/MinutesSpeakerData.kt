package com.alibaba.android.flash.detail.doa

import java.io.Serializable

/** A speaker of a recording and the direction (degrees) the speaker was heard from. */
data class MinutesSpeakerData(
    val speakerId: String,
    val name: String?,
    var angle: Int,
) : Serializable
