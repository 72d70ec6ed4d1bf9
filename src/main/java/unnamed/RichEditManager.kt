/*
 * Keeps a registry of rich text editors for each screen and drives media insertion, sizing and
 * refresh for them. Editors, image caches and video caches are all keyed by the hash code of a
 * context. Lookups made through an editor's context and through the foreground activity therefore
 * reach the same bucket when that context is the activity. Most entry points find their target
 * through getFocusedEditor, which asks the lifecycle monitor for the top activity and scans that
 * activity's editors. Insert methods first put a placeholder run into the text and then let the
 * media helpers attach spans, while refresh methods check that the span at an offset still holds
 * the same media before replacing it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.api.RTMediaFactory
import com.alibaba.android.dingtalkbase.widgets.richedit.api.RTMediaFactoryImpl
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTAudio
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo
import com.alibaba.android.dingtalkbase.widgets.richedit.model.ImageData
import com.alibaba.android.dingtalkbase.widgets.richedit.model.VideoData
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Selection
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.impl.MediaIdManagerWrapper
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import kotlin.jvm.JvmOverloads

object RichEditManager {
    /**
     * Newest editor first for each context hash. These methods drop a key once its list empties,
     * so they never leave an empty list stored.
     */
    private val editorsByContext: MutableMap<Int, MutableList<RichEditText>> = mutableMapOf()
    /**
     * Built once with the application context when this object is first used, and shared by every
     * editor.
     */
    private val mediaFactory: RTMediaFactory<RTImage, RTAudio, RTVideo> = RTMediaFactoryImpl(AppContextHolder.getInstance().application, false)

    /**
     * A null value marks a context whose cache was cleared. The cache methods treat it like a
     * missing entry and build a new map on the next put.
     */
    private val imageCache: MutableMap<Int, MutableMap<Int, RTImage>?> = mutableMapOf() // context -> key -> image
    private val videoCache: MutableMap<Int, MutableMap<Int, RTVideo>?> = mutableMapOf() // context -> key -> video

    /**
     * Inserting at index 0 means getFocusedEditor checks newer editors before older ones.
     * Registering the same editor twice stores two entries, and each unregisterEditor call removes
     * only one of them.
     */
    fun registerEditor(editor: RichEditText) {
        val contextHashCode = editor.context.hashCode()
        var editors = editorsByContext[contextHashCode]
        if (editors == null) {
            editors = mutableListOf()
        }
        editors.add(0, editor)
        // The write-back is needed because a newly created list is not in the map yet.
        editorsByContext[contextHashCode] = editors
    }

    fun unregisterEditor(editor: RichEditText) {
        val contextHashCode = editor.context.hashCode()
        // A context that was never registered is ignored.
        val editors = editorsByContext[contextHashCode] ?: return
        editors.remove(editor)
        if (editors.isEmpty()) {
            editorsByContext.remove(contextHashCode)
        }
    }

    /**
     * Null when no editor is focused or when the focused editor has no toolbar.
     */
    fun getToolbar(): RichEditToolbar? {
        val editText = getFocusedEditor()
        return editText?.toolbar
    }

    /**
     * Only editors stored under the foreground activity's own hash code are searched. The first
     * one that is both visible and focused wins; otherwise the result is null.
     */
    fun getFocusedEditor(): RichEditText? {
        val activity = foregroundActivity ?: return null
        val contextHashCode = activity.hashCode()
        val editors = editorsByContext[contextHashCode]
        if (editors == null || editors.isEmpty()) {
            return null
        }

        for (editor in editors) {
            if (editor.visibility == View.VISIBLE && editor.isFocused) {
                return editor
            }
        }
        return null
    }

    /**
     * Read afresh on every access from the artifact registered under LIFECYCLE. The as cast throws
     * if that artifact is null or of another type.
     */
    val foregroundActivity: Activity?
        get() {
            val lifecycle: LifecycleMonitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
            return lifecycle.foregroundTopActivityCompat
        }

    /**
     * Falls back in order from the focused editor's context to the foreground activity to the
     * application, so it never returns null.
     */
    val displayContext: Context
        get() {
            val focused = getFocusedEditor()
            if (focused != null) {
                return focused.context
            }

            val activity = foregroundActivity
            if (activity != null) {
                return activity
            }

            return AppContextHolder.getInstance().application
        }

    fun getMediaFactory(): RTMediaFactory<RTImage, RTAudio, RTVideo> {
        return mediaFactory
    }

    /**
     * Finds the emotion for the key and asks the focused toolbar's handler for its drawable by
     * resource key. If any step yields null, the emoji parser is tried with the raw key.
     */
    fun findEmotionDrawable(emotionKey: String?): Drawable? {
        val emotion: Emotion? = EmotionManager.getInstance().findEmotion(emotionKey)
        if (emotion != null) {
            val handler = getToolbar()?.getEmotionHandler()
            val drawable = handler?.getEmotionDrawable(emotion.resourceKey)
            if (drawable != null) {
                return drawable
            }
        }

        return EmojiParser.getInstance().getDrawable(emotionKey)
    }

    /**
     * foregroundActivity may be null here and is passed on as is.
     */
    fun getScreenWidth(): Int {
        val activity = foregroundActivity
        return ActivityUtils.getScreenWidth(activity)
    }

    /**
     * The activity comes from the editor's own context, not from the foreground activity. Example:
     * on a 1080 px wide screen, mode 0 gives 540 and mode 1 gives 1080 × 0.8 = 864.
     */
    fun computeMediaWidth(editor: RichEditText, mode: Int): Int {
        val activity = ActivityUtils.getActivity(editor.context)
        val screenWidth: Float = ActivityUtils.getScreenWidth(activity).toFloat()
        // mode 0 takes half of the screen width, any other mode 80%
        val scale = if (mode == 0) 0.5f else 0.8f
        // toInt truncates, so a 1081 px screen in mode 0 gives 540.5, which becomes 540.
        return (screenWidth * scale).toInt()
    }

    fun getImageDisplayWidth(editor: RichEditText, imageMode: Int): Int {
        return computeMediaWidth(editor, imageMode)
    }

    fun getVideoDisplayWidth(editor: RichEditText, videoMode: Int): Int {
        return computeMediaWidth(editor, videoMode)
    }

    /**
     * Keeps the source aspect ratio at the computed width. For example, a 2000 × 1500 image in
     * mode 0 on a 1080 px screen becomes 540 wide and 1500 × 540 / 2000 = 405 high. If either
     * source size is zero or negative, the height equals the width, giving a square box.
     */
    fun setImageDisplaySize(editor: RichEditText, image: RTImage, width: Int, height: Int) {
        val displayWidth = getImageDisplayWidth(editor, image.imageMode)
        image.displayWidth = displayWidth
        image.displayHeight = if (width > 0 && height > 0)
            (height.toFloat() * displayWidth / width).toInt()
        else
            displayWidth
    }

    /**
     * Same ratio rule as setImageDisplaySize, driven by videoMode instead of imageMode.
     */
    fun setVideoDisplaySize(editor: RichEditText, video: RTVideo, width: Int, height: Int) {
        val displayWidth = getVideoDisplayWidth(editor, video.videoMode)
        video.displayWidth = displayWidth
        video.displayHeight = if (width > 0 && height > 0)
            (height.toFloat() * displayWidth / width).toInt()
        else
            displayWidth
    }

    /**
     * A null editor or a null or empty key is dropped silently. The entry is stored under the
     * key's hash code, and a later put with the same key replaces the earlier image.
     */
    fun cacheImage(editText: RichEditText?, key: String?, image: RTImage) {
        if (editText == null) {
            return
        }
        if (key == null || key.isEmpty()) {
            return
        }
        val contextHashCode = editText.context.hashCode()
        // A missing context entry, or one left null by clearImageCache, is replaced by a fresh map
        // that is stored before the put.
        var contextCache = imageCache[contextHashCode]
        if (contextCache == null) {
            contextCache = mutableMapOf()
            imageCache[contextHashCode] = contextCache
        }
        contextCache.put(key.hashCode(), image)
    }

    fun cacheVideo(editText: RichEditText?, key: String?, video: RTVideo) {
        if (editText == null) {
            return
        }
        if (key == null || key.isEmpty()) {
            return
        }
        val contextHashCode = editText.context.hashCode()
        var contextCache = videoCache[contextHashCode]
        if (contextCache == null) {
            contextCache = mutableMapOf()
            videoCache[contextHashCode] = contextCache
        }
        contextCache.put(key.hashCode(), video)
    }

    /**
     * Uses the same context hash and key hash as cacheImage, so a hit needs an editor whose
     * context matches the one used to cache. Empty keys never hit.
     */
    fun getCachedImage(editText: RichEditText, key: String?): RTImage? {
        if (key == null || key.isEmpty()) {
            return null
        }
        val contextHashCode = editText.context.hashCode()
        val contextCache = imageCache[contextHashCode]
        if (contextCache != null) {
            return contextCache[key.hashCode()]
        }
        return null
    }

    fun getCachedVideo(editText: RichEditText, key: String?): RTVideo? {
        if (key == null || key.isEmpty()) {
            return null
        }
        val contextHashCode = editText.context.hashCode()
        val contextCache = videoCache[contextHashCode]
        if (contextCache != null) {
            return contextCache[key.hashCode()]
        }
        return null
    }

    /**
     * Empties the inner map, which also empties it for any holder of that reference. It then
     * stores null rather than removing the key.
     */
    fun clearImageCache(context: Context) {
        val contextHashCode = context.hashCode()
        val contextCache = imageCache[contextHashCode]
        if (contextCache != null) {
            contextCache.clear()
        }
        imageCache[contextHashCode] = null
    }

    /**
     * Same clearing steps as clearImageCache, applied to the video cache.
     */
    fun clearVideoCache(context: Context) {
        val contextHashCode = context.hashCode()
        val contextCache = videoCache[contextHashCode]
        if (contextCache != null) {
            contextCache.clear()
        }
        videoCache[contextHashCode] = null
    }

    /**
     * Binds the image into new ImageData and hands it to the focused editor. With no focused
     * editor, the image is dropped.
     */
    fun insertImageSpan(image: RTImage?) {
        if (image == null) {
            return
        }
        val editText = getFocusedEditor() ?: return
        val spanData = ImageData()
        ImageData.bindMedia(spanData, image)
        editText.insertSpanData(spanData)
    }

    /**
     * Scans the whole text for image spans and passes the chosen ones to the toolbar's chooser. If
     * the text is empty or has no image spans, the chooser is not called.
     */
    fun refreshToolbarImages(editText: RichEditText?) {
        if (editText == null) {
            return
        }
        val text = editText.text ?: return
        if (text.length == 0) {
            return
        }
        val imageSpans = text.getSpans(0, editText.length(), ImageSpan::class.java)
        if (imageSpans.isNullOrEmpty()) {
            return
        }
        val images = mutableListOf<RTImage>()
        for (span in imageSpans) {
            if (span.isChosen()) {
                val image: RTImage = span.image
                images.add(image)
            }
        }
        editText.toolbar?.addImagesToChooser(images)
    }

    @JvmOverloads
    fun refreshImage(editText: RichEditText?, media: RTImage?, start: Int?, imageMode: Int? = 0) {
        if (media == null) {
            return
        }
        if (editText == null) {
            return
        }

        Logger4.d(TAG, "refreshImage editor:$editText, imageUrl:${media.imageUrl}, start:$start" +
            ", imageMode:$imageMode, uploadFail:${media.isUploadFail}, uploadProgress:${media.uploadProgress}"
        )

        if (start == null) {
            return
        }

        if (imageMode == null) {
            return
        }
        media.imageMode = imageMode

        val text = editText.text
        if (text == null) {
            return
        }

        val isEmpty = text.length == 0
        if (start < 0 || isEmpty) {
            Logger4.d(TAG, "refreshImage return, start:$start, empty:$isEmpty")
            return
        }

        // Looks only at spans covering the single character at start, where the placeholder sits.
        // The first match is the one refreshed.
        val spans = text.getSpans(start, start + 1, ImageSpan::class.java)
        if (spans.isNullOrEmpty()) {
            Logger4.d(TAG, "refreshImage return, spans is empty")
            return
        }

        val currentSpan = spans[0]
        val currentImage = currentSpan.image
        val currentImageUrl = currentImage.imageUrl
        val refreshImageUrl = media.imageUrl
        // A span with an empty stored URL accepts any refresh; otherwise the URLs must be equal,
        // so a stored a.png with a refresh for b.png aborts. The file path check below follows the
        // same rule.
        if (!currentImageUrl.isNullOrEmpty() && currentImageUrl != refreshImageUrl) {
            Logger4.d(TAG, "refreshImage return: imageUrl mismatch, currentImageUrl:$currentImageUrl, refreshImageUrl:$refreshImageUrl")
            return
        }

        val currentFilePath = currentImage.filePath
        val refreshFilePath = media.filePath
        if (!currentFilePath.isNullOrEmpty() && currentFilePath != refreshFilePath) {
            Logger4.d(TAG, "refreshImage return: filePath mismatch, currentFilePath:$currentFilePath, refreshFilePath:$refreshFilePath")
            return
        }

        // The editable flag comes from canEdit, and the editor is notified so listeners see the
        // new span.
        RichEditMediaHelper.imageHelper.applyImageSpan(text, start, media, canEdit(editText))
        editText.notifyContentChanged()
    }

    /**
     * Sets the mode and applies the span at text.length - 1, the last character, which suits media
     * appended at the end of text.
     */
    fun applyImageToSpan(editText: RichEditText?, text: Spannable?, image: RTImage?, imageMode: Int) {
        if (editText == null) {
            return
        }
        if (text == null) {
            return
        }
        if (image == null) {
            return
        }
        image.imageMode = imageMode
        RichEditMediaHelper.imageHelper.applyImageSpan(text, text.length - 1, image, canEdit(editText))
        editText.notifyContentChanged()
    }

    /**
     * Delegates to the focused editor's own insertImage rather than to insertImage in this object.
     */
    fun insertImageIntoFocusedEditor(image: RTImage?) {
        if (image == null) {
            return
        }
        val editText = getFocusedEditor() ?: return
        editText.insertImage(image)
    }

    /**
     * Mirrors refreshImage for video spans. The identity checks use coverUrl and coverFilePath
     * instead of imageUrl and filePath.
     */
    @JvmOverloads
    fun refreshVideo(editText: RichEditText?, media: RTVideo?, start: Int?, videoMode: Int?) {
        if (media == null) {
            return
        }
        if (editText == null) {
            return
        }

        Logger4.d(TAG, "refreshVideo editor:$editText, start:$start, imageMode:$videoMode" +
            ", uploadFail:${media.isUploadFail}, uploadProgress:${media.uploadProgress}"
        )

        if (start == null) {
            return
        }

        if (videoMode == null) {
            return
        }
        media.videoMode = videoMode

        val text = editText.text
        if (text == null) {
            return
        }

        val isEmpty = text.length == 0
        if (start < 0 || isEmpty) {
            Logger4.d(TAG, "refreshVideo return, start:$start, empty:$isEmpty")
            return
        }

        val spans = text.getSpans(start, start + 1, VideoSpan::class.java)
        if (spans.isNullOrEmpty()) {
            Logger4.d(TAG, "refreshVideo return, spans is empty")
            return
        }

        val currentSpan = spans[0]
        val currentVideo = currentSpan.video
        val currentImageUrl = currentVideo.coverUrl
        val refreshImageUrl = media.coverUrl
        if (!currentImageUrl.isNullOrEmpty() && currentImageUrl != refreshImageUrl) {
            Logger4.d(TAG, "refreshVideo return: imageUrl mismatch, currentImageUrl:$currentImageUrl, refreshImageUrl:$refreshImageUrl")
            return
        }

        val currentFilePath = currentVideo.coverFilePath
        val refreshFilePath = media.coverFilePath
        if (!currentFilePath.isNullOrEmpty() && currentFilePath != refreshFilePath) {
            Logger4.d(TAG, "refreshVideo return: filePath mismatch, currentFilePath:$currentFilePath, refreshFilePath:$refreshFilePath")
            return
        }

        RichEditMediaHelper.videoHelper.applyVideoSpan(text, start, media, canEdit(editText))
    }

    /**
     * Like applyImageToSpan, this targets the last character of text, but it leaves videoMode as
     * it is.
     */
    fun applyVideoToSpan(editText: RichEditText?, text: Spannable?, video: RTVideo?) {
        if (editText == null) {
            return
        }
        if (text == null) {
            return
        }
        if (video == null) {
            return
        }
        RichEditMediaHelper.videoHelper.applyVideoSpan(text, text.length - 1, video, canEdit(editText))
        editText.notifyContentChanged()
    }

    /**
     * Inserts a placeholder run at the selection start: an object replacement character and a
     * newline, plus a leading newline when the caret is mid-line, so the media gets its own line.
     */
    fun insertVideo(editText: RichEditText?, video: RTVideo?) {
        if (editText == null) {
            return
        }
        if (video == null) {
            return
        }

        Logger4.d(TAG, "insertVideo filePath:${video.filePath}");

        val text = editText.text
        val selection = Selection(editText)
        if (text != null) {
            val start = selection.start()
            val layout = editText.layout
            // Before the first layout pass there is no layout, and nothing is inserted.
            if (layout == null) {
                return
            }
            val line = layout.getLineForOffset(start)
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            val lineText = text.subSequence(lineStart, lineEnd).toString()
            // Example: with the caret at offset 5 in a line "hello" that starts at 0, the prefix
            // is a newline and the fixture is three characters. At a line start or on an empty
            // line, the fixture is two characters.
            val prefix = if (lineText.isEmpty() || start == lineStart) "" else "\n"
            val postfix = "\n"
            val insertFixture = "$prefix\uFFFC$postfix"
            text.insert(start, insertFixture)

            // When called on the UI thread, the posted task runs after this method returns. The
            // out-of-memory branch below can therefore clear this flag first and stop the task
            // from moving the selection over deleted text.
            var inserted = true
            editText.post(Runnable {
                if (!inserted) return@Runnable
                val end = start + insertFixture.length
                // With a three-character fixture at 5, end is 8. The caret goes to 7, spans are
                // rebuilt, then the caret lands at 8 after the trailing newline and the keyboard
                // is shown.
                editText.setSelection(end - 1)
                editText.refreshSpans()
                editText.setSelection(end)
                editText.requestLayout()
                ActivityUtils.showSoftInput(editText.context, editText)
            })

            try {
                val imageHelper = RichEditMediaHelper.videoHelper
                imageHelper.insertMedia(editText, video)
            } catch (e: OutOfMemoryError) {
                inserted = false
                Logger4.d(TAG, "insertVideo OutOfMemoryError: ${e.message}");
                text.delete(start, start + insertFixture.length);
            }
        }
    }

    /**
     * Uses the same placeholder, posted caret move and out-of-memory rollback as insertVideo. It
     * also notifies a content change once the helper succeeds.
     */
    fun insertImage(editText: RichEditText?, image: RTImage?) {
        if (editText == null) {
            return
        }
        if (image == null) {
            return
        }

        Logger4.d(TAG, "insertImage filePath:${image.filePath}, imageUrl:${image.imageUrl}");

        val text = editText.text
        val selection = Selection(editText)
        if (text != null) {
            val start = selection.start()
            // With no layout yet, the image is not inserted.
            val layout = editText.layout
            if (layout == null) {
                return
            }
            val line = layout.getLineForOffset(start)
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            val lineText = text.subSequence(lineStart, lineEnd).toString()
            val prefix = if (lineText.isEmpty() || start == lineStart) "" else "\n"
            val postfix = "\n"
            val insertFixture = "$prefix\uFFFC$postfix"
            text.insert(start, insertFixture)

            // Cleared in the catch block so the posted caret move is skipped after a rollback.
            var inserted = true
            editText.post(Runnable {
                if (!inserted) return@Runnable
                val end = start + insertFixture.length
                editText.setSelection(end - 1)
                editText.refreshSpans()
                editText.setSelection(end)
                editText.requestLayout()
                ActivityUtils.showSoftInput(editText.context, editText)
            })

            try {
                val imageHelper = RichEditMediaHelper.imageHelper
                // If this throws OutOfMemoryError, the notification below is skipped and the
                // fixture is removed again.
                imageHelper.insertMedia(editText, image)
                editText.notifyContentChanged()
            } catch (e: OutOfMemoryError) {
                inserted = false
                Logger4.d(TAG, "insertVideo OutOfMemoryError: ${e.message}");
                text.delete(start, start + insertFixture.length);
            }
        }
    }

    /**
     * Binds the video into new VideoData for the focused editor. With no focused editor, the video
     * is dropped.
     */
    fun insertVideoSpan(video: RTVideo?) {
        if (video == null) {
            return
        }
        val editText = getFocusedEditor() ?: return
        val spanData = VideoData()
        VideoData.bindMedia(spanData, video)
        editText.insertVideoData(spanData)
    }

    /**
     * All three conditions must hold. The result is passed to the media helpers as their editable
     * flag.
     */
    fun canEdit(editor: RichEditText): Boolean {
        return editor.isEnabled && editor.isFocusable && editor.isEditMode()
    }

    /**
     * Appends a zero-width space to the focused editor's text when that text is empty or contains
     * any line break. Single-line text without a newline is left untouched.
     */
    fun appendZeroWidthSpaceIfNeeded() {
        val editText = getFocusedEditor() ?: return
        val text = editText.text ?: return
        if (TextUtils.isEmpty(text) || text.contains('\n')) {
            text.append('\u200B')
        }
    }

    /**
     * Sizes the image from the dimensions held by its media id, then places the span on the last
     * character of text.
     */
    fun applyBlankImage(editor: RichEditText?, text: Spannable?, image: RTImage) {
        if (editor == null) {
            return
        }
        if (text == null) {
            return
        }
        val mediaId = image.imageMediaId
        Logger4.d(TAG, "applyBlankImage mediaId:$mediaId")
        var media: MediaIdObj? = null
        try {
            media = MediaIdManagerWrapper.transferToMediaIdObj(mediaId)
            if (media == null) {
                Logger4.d(TAG, "applyBlankImage, mediaId is null")
            }
        } catch (e: Exception) {
            Logger4.d(TAG, "applyBlankImage mediaId:$mediaId, exception:${e.message}")
        }

        val width = media?.width ?: 0
        val height = media?.height ?: 0
        setImageDisplaySize(editor, image, width, height)
        val helper = RichEditMediaHelper.imageHelper
        helper.applyImageSpan(text, text.length - 1, image, canEdit(editor))
    }

    /**
     * Same flow as applyBlankImage, but the cover URL is parsed as the media id and video sizing
     * is used.
     */
    fun applyBlankVideo(editor: RichEditText?, text: Spannable?, video: RTVideo) {
        if (editor == null) {
            return
        }
        if (text == null) {
            return
        }
        val mediaId = video.coverUrl
        Logger4.d(TAG, "applyBlankVideo mediaId:$mediaId")
        var media: MediaIdObj? = null
        try {
            media = MediaIdManagerWrapper.transferToMediaIdObj(mediaId)
            if (media == null) {
                Logger4.d(TAG, "applyBlankVideo, mediaId is null")
            }
        } catch (e: Exception) {
            Logger4.d(TAG, "applyBlankVideo mediaId:$mediaId, exception:${e.message}")
        }

        val width = media?.width ?: 0
        val height = media?.height ?: 0
        setVideoDisplaySize(editor, video, width, height)
        val helper = RichEditMediaHelper.videoHelper
        helper.applyVideoSpan(text, text.length - 1, video, canEdit(editor))
    }

    /**
     * Sizes the image from its own width and height, resets upload progress to 0 and spans the
     * last character. An image with no URL yet is also offered to the toolbar chooser.
     */
    fun applyLocalImage(editText: RichEditText?, text: Spannable?, image: RTImage) {
        if (editText == null) {
            return
        }
        if (text == null) {
            return
        }

        Logger4.d(TAG, "applyLocalImage imageUrl:", image.imageUrl, ", length:", text.length)

        try {
            val start = text.length - 1
            setImageDisplaySize(editText, image, image.width, image.height)
            image.uploadProgress = 0
            RichEditMediaHelper.imageHelper.applyImageSpan(text, start, image, canEdit(editText))

            val imageUrl = image.imageUrl
            if (imageUrl.isNullOrEmpty()) {
                editText.toolbar?.addImageToChooser(image)
            }

        } catch (e: Exception) {
            Logger4.d(TAG, "applyLocalImage exception:${e.message}")
        }
    }

    /**
     * Same as applyLocalImage for video, without the chooser step.
     */
    fun applyLocalVideo(editText: RichEditText?, text: Spannable?, video: RTVideo) {
        if (editText == null) {
            return
        }
        if (text == null) {
            return
        }

        Logger4.d(TAG, "applyLocalVideo coverUrl:", video.coverUrl, ", length:", text.length);

        try {
            val start = text.length - 1
            setVideoDisplaySize(editText, video, video.width, video.height)
            video.uploadProgress = 0
            RichEditMediaHelper.videoHelper.applyVideoSpan(text, start, video, canEdit(editText))
        } catch (e: Exception) {
            Logger4.d(TAG, "applyLocalVideo exception:${e.message}")
        }
    }

    /**
     * 获取表情图标的宽高
     */
    fun getEmojiconSize(): Int? {
        // Null when no editor is focused.
        val focusedEditor = getFocusedEditor()
        return focusedEditor?.emojiconSize
    }

    /**
     * Rebuilds spans of the focused editor. It returns quietly when no editor is focused or the
     * editor has no text object.
     */
    fun refreshFocusedEditor() {
        val editText = getFocusedEditor() ?: return
        val text = editText.text ?: return
        editText.refreshSpans()
    }

    /**
     * Tag passed with every log call in this object.
     */
    private const val TAG: String = "RichEditManager"
}
