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
        roles.forEach { (id, name) -> result = result.replace("@$id", "@$name") }
        return result
    }
}
