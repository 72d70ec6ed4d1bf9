package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The rich text of messages the user recalled, kept so it can be edited again (by conversation and message id). */
object RecallRichTextCache {
    class Entry(val richText: String)

    private val entries = ConcurrentHashMap<String, Entry>()

    @JvmStatic
    fun put(cid: String, mid: Long, richText: String) {
        entries["$cid:$mid"] = Entry(richText)
    }

    @JvmStatic
    fun find(cid: String, mid: Long): Entry? = entries["$cid:$mid"]
}
