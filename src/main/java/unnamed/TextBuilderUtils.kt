package unnamed

/** Helpers for text being built up. */
object TextBuilderUtils {
    /** Empties the builder so it can be reused. */
    fun clear(builder: StringBuilder) {
        builder.setLength(0)
    }
}
