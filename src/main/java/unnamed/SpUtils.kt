/*
 * Passes boolean preference reads to PreferenceUtils, with a static entry for Java callers.
 */
package unnamed

object SpUtils {
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = PreferenceUtils.getBoolean(key, defaultValue)
}
