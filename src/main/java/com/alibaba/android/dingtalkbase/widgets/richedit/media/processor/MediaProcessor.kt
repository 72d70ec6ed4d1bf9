/*
 * Turns each VideoInfo that has a file path into an image or video media object and places it in
 * the rich editor. processMedia opens the file through the inherited openStream and wraps it in a
 * MediaInput with type, path and MIME type. mediaFactory then builds the RTImage or RTVideo, and
 * the code copies the VideoInfo metadata onto it and caches it against the editor. refreshImage or
 * refreshVideo then posts the editor update to the UI thread, and the listener is also notified
 * there. The editor is always looked up through manager.editorHolder.editor.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.media.processor

import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTMedia
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTMediaType
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo
import com.alibaba.android.dingtalkbase.widgets.richedit.media.MediaType
import com.alibaba.wukong.CallbackUtils
import unnamed.Logger
import unnamed.MediaInput
import unnamed.MediaManager
import unnamed.RichEditManager
import unnamed.VideoInfo

class MediaProcessor(manager: MediaManager, medias: List<VideoInfo>, val listener: MediaListener?) :
    BaseMediaProcessor(manager, medias, listener) {
    /**
     * Adds a per-item success callback to the base listener's events; it is posted to the UI
     * thread once the media has been cached and its refresh requested.
     */
    interface MediaListener : BaseMediaProcessor.MediaProcessorListener {
        fun onMediaProcessed(media: RTMedia)
    }

    override fun processMedia(mediaInfo: VideoInfo) {
        val filePath = mediaInfo.filePath
        // A null or empty path is dropped silently, with no onError, unlike a path whose stream
        // cannot be opened.
        if (filePath.isNullOrEmpty()) return

        val stream = openStream(filePath)
        if (stream == null) {
            listener?.onError("No file found to process")
            return
        }
        Logger.d("MediaProcessor", "process filePath:$filePath")
        // use closes the stream when this block ends, even on exception, so the factory has to
        // read what it needs inside the block.
        stream.use {
            when (mediaInfo.mediaType) {
                MediaType.IMAGE -> {
                    val media = MediaInput(RTMediaType.IMAGE, it, filePath, getMimeType(filePath))
                    val image = mediaFactory.createImage(media)
                    // The source path doubles as the media id.
                    image.mediaId = filePath
                    image.setSendOrigin(mediaInfo.sendOrigin)
                    // The cache is keyed by editor and imageUrl, so two images with the same URL
                    // in one editor share a slot.
                    RichEditManager.cacheImage(getEditText(), image.imageUrl, image)
                    refreshImage(image)
                    CallbackUtils.runOnUiThread {
                        listener?.onMediaProcessed(image)
                    }
                }
                MediaType.VIDEO -> {
                    val media = MediaInput(RTMediaType.VIDEO, it, filePath, getMimeType(filePath))
                    val video = mediaFactory.createVideo(media)
                    video.mediaId = filePath
                    video.setSendOrigin(mediaInfo.sendOrigin)
                    // Duration is narrowed to Int.
                    video.duration = mediaInfo.duration.toInt()
                    video.fileSize = mediaInfo.fileSize
                    video.width = mediaInfo.width
                    video.height = mediaInfo.height
                    video.coverFilePath = mediaInfo.coverFilePath
                    RichEditManager.cacheVideo(getEditText(), video.coverUrl, video)
                    refreshVideo(video)
                    CallbackUtils.runOnUiThread {
                        listener?.onMediaProcessed(video)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Skips images with no file path; otherwise the editor change is posted to the UI thread
     * instead of being run on the caller's thread.
     */
    fun refreshImage(image: RTImage) {
        val filePath = image.filePath
        if (filePath.isNullOrEmpty()) return

        Logger.d(
            "MediaProcessor",
            "refreshImage filePath:$filePath, imageUrl:${image.imageUrl}, position:${image.position}, sendOrigin:${image.sendOrigin()}"
        )
        CallbackUtils.runOnUiThread {
            applyImageUpdate(image, this)
        }
    }

    fun refreshVideo(video: RTVideo) {
        val filePath = video.filePath
        if (filePath.isNullOrEmpty()) return

        Logger.d(
            "MediaProcessor",
            "refreshVideo filePath:$filePath, position:${video.position}, sendOrigin:${video.sendOrigin()}"
        )
        CallbackUtils.runOnUiThread {
            applyVideoUpdate(video, this)
        }
    }

    /**
     * Resolved on every call, so it follows whatever editor the holder has at that moment.
     */
    fun getEditText(): RichEditText {
        return manager.editorHolder.editor
    }

    companion object {

        /**
         * Clears the failure flag and sets progress to 0, so the item shows as a fresh upload
         * before it is placed; position -1 marks media not yet in the text.
         */
        private fun applyImageUpdate(image: RTImage, processor: MediaProcessor) {
            image.setUploadFail(false)
            image.uploadProgress = 0L

            // A known position refreshes the image in place, otherwise it is inserted
            if (image.position != -1) {
                RichEditManager.refreshImage(
                    processor.getEditText(),
                    image,
                    image.position,
                    image.imageMode
                )
            } else {
                RichEditManager.insertImage(processor.getEditText(), image)
            }
        }

        /**
         * Same reset as for images; a video at position -1 is appended through insertVideo instead
         * of being refreshed in place.
         */
        private fun applyVideoUpdate(video: RTVideo, processor: MediaProcessor) {
            video.setUploadFail(false)
            video.uploadProgress = 0L

            // A known position refreshes the video in place, otherwise it is inserted
            if (video.position != -1) {
                RichEditManager.refreshVideo(
                    processor.getEditText(),
                    video,
                    video.position,
                    video.videoMode
                )
            } else {
                RichEditManager.insertVideo(processor.getEditText(), video)
            }
        }
    }
}
