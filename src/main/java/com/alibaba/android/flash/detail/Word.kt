/*
 * Holds one word's start time, index and text, plus optional sentence and word models; only
 * startTime is fixed after construction.
 */
package com.alibaba.android.flash.detail

import com.alibaba.android.flash.idl.model.MinutesSentenceModel
import com.alibaba.android.flash.idl.model.MinutesWordModel
import java.io.Serializable

data class Word(
    val startTime: Long,
    var index: Int,
    var content: String,
    var sentenceModel: MinutesSentenceModel?,
    var originModel: MinutesWordModel?
) : Serializable
