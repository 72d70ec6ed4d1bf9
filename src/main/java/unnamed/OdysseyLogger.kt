/*
 * Forwards a tag and message to Log2.log; JvmStatic lets Java call it as a static method.
 */
package unnamed

object OdysseyLogger {
    @JvmStatic
    fun log(tag: String, message: String) = Log2.log(tag, message)
}
