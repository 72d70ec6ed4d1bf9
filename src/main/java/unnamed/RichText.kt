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

    // chat rich input
    /** The content as the rich-text message carries it (its payload v2): the text with its emotion codes, each picture as ![](its address), a ")" in it as "\)". */
    fun toPayload(): String {
        val spanned = content as? android.text.Spanned ?: return content?.toString() ?: ""
        val builder = StringBuilder(spanned)
        spanned.getSpans(0, spanned.length, ImageSpan::class.java).sortedByDescending { spanned.getSpanStart(it) }.forEach {
            builder.replace(spanned.getSpanStart(it), spanned.getSpanStart(it) + 1, "![](" + it.image.imageUrl?.replace(")", "\\)") + ")")
        }
        return builder.toString()
    }

    /** The payload, with its pictures (their addresses) and the object characters of videos (withMedia) or without. */
    fun toModel(withMedia: Boolean): String = if (withMedia) toPayload() else toPlainText().toString()

    /** What lists show of the message: the plain text, or that it holds pictures when it has no text. */
    fun getDesc(): CharSequence {
        val plain = toPlainText()
        val pictures = (content as? android.text.Spanned)?.let { it.getSpans(0, it.length, ImageSpan::class.java) }
        return if (plain.isBlank() && !pictures.isNullOrEmpty()) AppContextHolder.getInstance().getContext().getString(StringRes.dt_im_msg_summary_picture) else plain
    }

    /** Only one picture, no text beside it. */
    fun isSingleImage(): Boolean = isSingle(ImageSpan::class.java)

    /** Only one video, no text beside it. */
    fun isSingleVideo(): Boolean = isSingle(VideoSpan::class.java)

    private fun isSingle(type: Class<*>): Boolean {
        val spanned = content as? android.text.Spanned ?: return false
        return spanned.getSpans(0, spanned.length, type).size == 1 && toPlainText().isBlank()
    }

    companion object {
        private val PICTURE = Regex("!\\[]\\(((?:\\\\\\)|[^)])*)\\)")

        /** The addresses of the pictures a payload holds, in order. */
        @JvmStatic
        fun pictures(payload: String?): List<String> = PICTURE.findAll(payload ?: "").map { it.groupValues[1].replace("\\)", ")") }.toList()

        /** A payload's text without its pictures, as its desc is made. */
        @JvmStatic
        fun text(payload: String?): String = DescUtils.normalize(PICTURE.replace(payload ?: "", ""))
    }
}
