package unnamed

/** Text helpers for message previews. */
object SpanTextUtils {
    /** Each custom role id in the text (written "@id") replaced by "@" and the role's name. */
    @JvmStatic
    fun replaceAtCustomRoles(text: String?, roles: Map<Long, String>?): CharSequence? {
        if (text == null || roles.isNullOrEmpty()) {
            return text
        }
        var result: String = text
        result = Regex("@(-?\\d+)").replace(result) { m ->
            m.groupValues[1].toLongOrNull()?.let { roles[it] }?.let { "@$it" } ?: m.value
        }
        return result
    }
}
