/*
 * Processes picked media on whatever thread runs it: run calls processMedia for each VideoInfo in
 * list order. An exception from one item goes to the listener's onError, and the loop moves on to
 * the next, so one bad file does not stop the rest. Subclasses get the media factory, fetched once
 * from RichEditManager when the processor is built, plus helpers to open a file and guess its type
 * from its name.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.media.processor

import com.alibaba.android.dingtalkbase.widgets.richedit.api.RTMediaFactory
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTAudio
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo
import unnamed.MediaManager
import unnamed.RichEditManager
import unnamed.VideoInfo
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URLConnection

/** Runs picked files one by one through processMedia, with the editor's media factory at hand. */
abstract class BaseMediaProcessor(
    protected val manager: MediaManager,
    private val medias: List<VideoInfo>,
    private val processorListener: MediaProcessorListener?
) : Runnable {

    interface MediaProcessorListener {
        fun onError(message: String)
    }

    protected val mediaFactory: RTMediaFactory<RTImage, RTAudio, RTVideo> = RichEditManager.getMediaFactory()

    abstract fun processMedia(mediaInfo: VideoInfo)

    override fun run() {
        for (media in medias) {
            try {
                processMedia(media)
            } catch (e: Exception) {
                // An exception without a message still reports its toString, which names its
                // class.
                processorListener?.onError(e.message ?: e.toString())
            }
        }
    }

    /** The file's content, or null when there is no readable file at the path. */
    protected fun openStream(filePath: String): InputStream? {
        val file = File(filePath)
        if (!file.isFile || !file.canRead()) {
            return null
        }
        return FileInputStream(file)
    }

    protected fun getMimeType(filePath: String): String? = URLConnection.guessContentTypeFromName(filePath)
}
