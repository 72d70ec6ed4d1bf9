/*
 * Builds the config provider URI from the app's package name on each call, through one shared
 * instance.
 */
package unnamed

import android.net.Uri

/** Where the org-scoped config provider answers. */
class LemonConfigUris private constructor() {
    fun getConfigUri(): Uri =
        Uri.parse("content://" + AppContextHolder.getInstance().getContext().packageName + ".lemonconfig/config")

    companion object {
        @JvmStatic
        val instance = LemonConfigUris()
    }
}
