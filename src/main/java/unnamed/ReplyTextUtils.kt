package unnamed

/** How a reply shows a message's text. */
object ReplyTextUtils {
    /** The text without its styling and without the object characters that hold pictures; null stays null. */
    @JvmStatic
    fun toPlainText(text: CharSequence?): String? {
        return text?.toString()?.replace("\uFFFC", "")
    }
}
