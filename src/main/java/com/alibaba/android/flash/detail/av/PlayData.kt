package com.alibaba.android.flash.detail.av

import java.io.Serializable

/**
 * What the detail player plays: the media url (filled from the local file when the server gives
 * none), its length, video size, cover and file size in bytes.
 */
data class PlayData(
    var playUrl: String = "",
    var duration: Long = 0L,
    var width: Int = 0,
    var height: Int = 0,
    var coverUrl: String = "",
    var size: Long = 0L,
) : Serializable
