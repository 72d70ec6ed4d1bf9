/*
 * Runs picture picking for the rich editor: openImage starts the system content chooser, and
 * onActivityResult, given that answer, copies the picked item to a local path and passes it to
 * addMediaList. There MediaProcessor turns each item into editor media; pictures are announced to
 * the toolbar listener and then uploaded, and their url is filled in when the upload succeeds. The
 * media list is shared state that addMediaList appends to and notifyMediaChanged replaces.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTMedia
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo
import com.alibaba.android.dingtalkbase.widgets.richedit.media.MediaType
import com.alibaba.android.dingtalkbase.widgets.richedit.media.processor.MediaProcessor
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarListener
import com.alibaba.wukong.upload.UploadListener
import com.alibaba.wukong.upload.UploadParams
import java.io.File
import java.io.IOException

/**
 * The rich toolbar's picture picking: opens the system picker, turns what comes back (or what the
 * host adds) into the editor's media through MediaProcessor, tells the toolbar listener of
 * each picture or video made and uploads each picture.
 */
class MediaChooserHost(
    private val context: Context,
    private val toolbar: RichEditToolbar,
    private val ext: MutableMap<String, Any>
) {
    /**
     * Read each time an item finishes processing, so a listener set after processing starts still
     * hears of later results; null silences them.
     */
    private var toolbarListener: RichEditToolbarListener? = null
    private val mediaChooser = MediaChooser()

    fun getMediaChooser(): MediaChooser = mediaChooser

    fun setToolbarListener(listener: RichEditToolbarListener?) {
        toolbarListener = listener
    }

    fun openImage() {
        // Without an activity behind the context nothing opens; the request code is what
        // onActivityResult later matches.
        val activity = ActivityUtils.getActivity(context) ?: return
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    /** The host's own list of the media now in the editor replaces the chooser's. */
    fun notifyMediaChanged(files: List<VideoInfo>?) {
        mediaChooser.media.clear()
        // Clearing first means a null list leaves the chooser's media empty instead of keeping old
        // entries.
        files?.let { mediaChooser.media.addAll(it) }
    }

    inner class MediaChooser {
        val media: MutableList<VideoInfo> = ArrayList()
        val images: MutableList<RTImage> = ArrayList()

        fun addMedia(info: VideoInfo) {
            addMediaList(listOf(info))
        }

        fun addMediaList(list: List<VideoInfo>) {
            // With no editor attached the whole list is dropped before anything is recorded.
            val editor = toolbar.getEditor() ?: return
            // Untyped items default to a picture; this changes the caller's objects in place.
            list.forEach { if (it.mediaType == null) it.mediaType = MediaType.IMAGE }
            media.addAll(list)
            MediaProcessor(MediaManager(editor), list, object : MediaProcessor.MediaListener {
                override fun onMediaProcessed(media: RTMedia) {
                    when (media) {
                        is RTImage -> {
                            // The listener hears of the picture before its upload starts, so
                            // imageUrl may not be set yet.
                            toolbarListener?.onImageChosen(media)
                            upload(media)
                        }
                        is RTVideo -> toolbarListener?.onVideoChosen(media)
                    }
                }

                override fun onError(message: String) {
                    Logger4.d("MediaChooserHost", "process failed: ", message)
                }
            }).run()
        }

        fun addImages(list: List<RTImage>?) {
            list?.let { images.addAll(it) }
        }

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            if (requestCode != REQUEST_PICK_IMAGE) {
                return false
            }
            val uri = data?.data
            // A cancelled pick, a missing uri or, below, an unreadable one is still reported as
            // handled, with nothing added.
            if (resultCode != Activity.RESULT_OK || uri == null) {
                return true
            }
            val path = localPath(uri) ?: return true
            addMedia(VideoInfo().apply {
                filePath = path
                mediaType = MediaType.IMAGE
            })
            return true
        }
    }

    /** Uploads the picture's file; its address makes it ready to send (until then Send says it is still uploading). */
    private fun upload(image: RTImage) {
        val params = UploadParams().apply { filePath = image.filePath }
        UploadManager.getInstance().doUploadFile(params, object : UploadListener<UploadResponse> {
            override fun onSuccess(result: UploadResponse) {
                // Writes the returned url onto the same RTImage object the listener was given.
                image.imageUrl = result.url
            }
        })
    }

    /** A file uri is used in place; other content is copied into the cache first. */
    private fun localPath(uri: Uri): String? {
        if (uri.scheme == "file") {
            return uri.path
        }
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            // Each copy lands in the app cache under a time-stamped name such as
            // rich_edit_pick_1700000000000.
            val file = File(context.cacheDir, "rich_edit_pick_" + System.currentTimeMillis())
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            file.absolutePath
        } catch (e: IOException) {
            // Open or copy failures and refused access both yield null, which onActivityResult
            // treats as nothing picked.
            null
        } catch (e: SecurityException) {
            null
        }
    }

    companion object {
        const val REQUEST_PICK_IMAGE = 7301
    }
}
