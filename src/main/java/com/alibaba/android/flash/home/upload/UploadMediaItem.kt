package com.alibaba.android.flash.home.upload

import com.alibaba.android.flash.home.present.FlashItemData
import java.io.File
import java.util.UUID

/** One local audio or video file on its way to the minutes. */
class UploadMediaItem(
    val uuid: String,
    val path: String,
    val title: String,
    val size: Long,
    val mediaType: String,
    val createTime: Long
) {
    var uploadFailed = false
    var progress = 0

    /** The home list row of this file; a pending one is drawn as an upload card. */
    fun convert(pending: Boolean = false): FlashItemData = FlashItemData(
        uuid = uuid,
        title = title,
        size = size,
        mediaType = mediaType,
        createTimeStamp = createTime,
        isLocal = pending,
        isUploadFailed = uploadFailed,
        uploadProgress = progress
    )

    companion object {
        private val VIDEO_EXTENSIONS = setOf("mp4", "mov", "m4v", "3gp", "avi", "mkv", "webm")

        @JvmStatic
        fun fromPath(path: String): UploadMediaItem {
            val file = File(path)
            val type = if (file.extension.lowercase() in VIDEO_EXTENSIONS) "video" else "audio"
            return UploadMediaItem(UUID.randomUUID().toString(), path, file.nameWithoutExtension, file.length(), type, System.currentTimeMillis())
        }
    }
}
