package com.alibaba.android.flash.detail

import java.io.Serializable

/** A marked span of the transcript: where it starts in time and text, its kind and its note. */
data class Mark(
    val startTime: Long,
    var index: Int,
    var length: Int,
    val endTime: Long,
    val wordId: String?,
    val type: Int,
    val noteId: String?
) : Serializable
