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
}
