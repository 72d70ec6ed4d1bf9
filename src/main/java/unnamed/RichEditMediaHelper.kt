/*
 * Lays one media span on a single object character of an editor's text, with one helper for
 * pictures and one for videos. Each insertMedia finds the last object character before the cursor
 * and hands its index to the matching apply method. That method drops older spans of its own kind
 * on that character, stores the index in the media's position and sets the new span. A picture is
 * first given its display size through RichEditManager. The object also holds shared instances of
 * the bold, italic, strikethrough, font colour and indent effects.
 */
package unnamed

import android.text.Spannable
import android.text.Spanned
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo

/**
 * Puts pictures and videos on the object characters (U+FFFC) of the rich editor's text: one media
 * span a character, a newer one replacing the older, the media keeping its position.
 */
object RichEditMediaHelper {
    private const val OBJECT_CHAR = '\uFFFC'

    @JvmField
    val BOLD = SpanEffect.BoldEffect()

    @JvmField
    val ITALIC = SpanEffect.ItalicEffect()

    @JvmField
    val STRIKETHROUGH = SpanEffect.StrikethroughEffect()

    @JvmField
    val FONT_COLOR = SpanEffect.FontColorEffect()

    @JvmField
    val INDENT = ParagraphEffect<Int>("indent")

    @JvmField
    val imageHelper: ImageHelper = ImageHelper()

    @JvmField
    val videoHelper: VideoHelper = VideoHelper()

    class ImageHelper {
        fun applyImageSpan(text: Spannable, start: Int, image: RTImage, editable: Boolean) {
            // An index of -1 (no object character before the cursor) or one at or past the text's
            // end does nothing. The media then gets no span and its position is left as it was.
            if (start < 0 || start >= text.length) return
            // Only spans of this kind on the character are removed, so a span of another kind on
            // it stays.
            text.getSpans(start, start + 1, ImageSpan::class.java).forEach { text.removeSpan(it) }
            image.position = start
            // The span is exclusive at both ends, so text typed next to the character does not
            // widen it beyond that one character.
            text.setSpan(ImageSpan(image, editable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /** Takes the object character just inserted before the cursor, at the picture's display size. */
        fun insertMedia(editor: RichEditText, image: RTImage) {
            val text = editor.text ?: return
            RichEditManager.setImageDisplaySize(editor, image, image.width, image.height)
            // The span is editable only while the editor is both enabled and focusable.
            applyImageSpan(text, lastObjectBefore(text, editor.selectionStart), image, editor.isEnabled && editor.isFocusable)
        }
    }

    class VideoHelper {
        fun applyVideoSpan(text: Spannable, start: Int, video: RTVideo, editable: Boolean) {
            if (start < 0 || start >= text.length) return
            text.getSpans(start, start + 1, VideoSpan::class.java).forEach { text.removeSpan(it) }
            video.position = start
            text.setSpan(VideoSpan(video, editable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        fun insertMedia(editor: RichEditText, video: RTVideo) {
            val text = editor.text ?: return
            applyVideoSpan(text, lastObjectBefore(text, editor.selectionStart), video, editor.isEnabled && editor.isFocusable)
        }
    }

    private fun lastObjectBefore(text: CharSequence, cursor: Int): Int {
        // The scan starts just before the cursor, and the cursor is clamped to the text's end.
        // Example: for a, b, object character, c with the cursor at 4, i goes 3 then 2 and 2 is
        // returned. With no object character, or a cursor of -1, the result is negative and the
        // apply method ignores it.
        var i = minOf(cursor, text.length) - 1
        while (i >= 0 && text[i] != OBJECT_CHAR) i--
        return i
    }
}
