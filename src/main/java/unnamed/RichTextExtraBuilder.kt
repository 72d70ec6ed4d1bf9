package unnamed

/** The extension a rich-text message is sent with: its description, whether it was written as rich text, and its translation. */
object RichTextExtraBuilder {
    @JvmStatic
    fun build(desc: String, richTextMode: Boolean, translateExtension: Map<String, String>?): Map<String, String> {
        val extra = HashMap<String, String>()
        extra["desc"] = desc
        extra["rich_text_mode"] = if (richTextMode) "1" else "0"
        translateExtension?.let { extra.putAll(it) }
        return extra
    }
}
