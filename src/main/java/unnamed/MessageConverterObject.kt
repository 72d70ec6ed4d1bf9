package unnamed

/**
 * Builds the lists (and other shapes) that request and message models carry.
 */
object MessageConverter {
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()
}
