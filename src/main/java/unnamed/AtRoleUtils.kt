package unnamed

/** The custom roles @-mentioned in a text. */
object AtRoleUtils {
    /** Copies into out the roles of source whose "@name" is still in text. */
    @JvmStatic
    fun collectAtRoles(text: String, source: Map<Long, String>?, out: MutableMap<Long, String>) {
        source?.forEach { (id, name) ->
            if (text.contains("@$name")) {
                out[id] = name
            }
        }
    }
}
