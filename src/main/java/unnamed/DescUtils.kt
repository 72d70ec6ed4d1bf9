package unnamed

/** The description (summary) a rich-text message carries. */
object DescUtils {
    /** Object characters of pictures and videos dropped, runs of blanks made one space, trimmed; "" for none. */
    @JvmStatic
    fun normalize(desc: CharSequence?): String {
        return (desc ?: "").toString().replace("\uFFFC", "").replace(Regex("\\s+"), " ").trim()
    }
}
