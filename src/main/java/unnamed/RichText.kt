package unnamed

import android.text.SpannableStringBuilder

/** The content of a rich input: its text with emotion, picture and video spans. */
class RichText(private val content: CharSequence?) {
    fun isEmpty(): Boolean = content.isNullOrEmpty()

    /** The text without the object characters that hold pictures and videos (emotions stay). */
    fun toPlainText(): CharSequence {
        val builder = SpannableStringBuilder(content ?: "")
        var i = builder.length - 1
        while (i >= 0) {
            if (builder[i] == '\uFFFC') {
                builder.delete(i, i + 1)
            }
            i--
        }
        return builder
    }

    /** What the closed input bar shows of the content: its plain text, or null when there is none. */
    fun toDefaultText(): CharSequence? {
        val plain = toPlainText()
        return if (plain.isEmpty()) null else plain
    }

    // part 05 (chat rich input)
    /** The content as the rich-text message carries it (its payload v2): the text with its emotion codes. */
    fun toPayload(): String = content?.toString() ?: ""

    /** The payload, with the object characters of pictures and videos (withMedia) or without. */
    fun toModel(withMedia: Boolean): String = if (withMedia) toPayload() else toPlainText().toString()

    /** What lists show of the message: the plain text. */
    fun getDesc(): CharSequence = toPlainText()

    /** Only one picture, no text beside it. */
    fun isSingleImage(): Boolean = isSingle(ImageSpan::class.java)

    /** Only one video, no text beside it. */
    fun isSingleVideo(): Boolean = isSingle(VideoSpan::class.java)

    private fun isSingle(type: Class<*>): Boolean {
        val spanned = content as? android.text.Spanned ?: return false
        return spanned.getSpans(0, spanned.length, type).size == 1 && toPlainText().isBlank()
    }
}
