package com.alibaba.android.flash.detail.doa

import java.io.Serializable

/** Direction-of-arrival (speaker position) data of a recording: the url of its data file. */
data class AudiovisualData(
    var doaFileUrl: String? = null,
) : Serializable
