/*
 * Wraps one private SharedPreferences file, "im_preference", in a Store of typed getters and
 * setters, reached through the lazily built store property.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The chat pages' own settings on this device. */
object ImPreference {
    /**
     * Built on first access, so the app context holder must be ready by then.
     */
    val store: Store by lazy {
        Store(AppContextHolder.getInstance().getContext().getSharedPreferences("im_preference", Context.MODE_PRIVATE))
    }

    class Store(private val prefs: SharedPreferences) {
        fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

        fun putBoolean(key: String, value: Boolean) {
            // apply() writes to disk in the background, but a read right after already sees the
            // new value because SharedPreferences updates memory first.
            prefs.edit().putBoolean(key, value).apply()
        }

        fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

        fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

        fun putInt(key: String, value: Int) {
            prefs.edit().putInt(key, value).apply()
        }

        fun putLong(key: String, value: Long) {
            prefs.edit().putLong(key, value).apply()
        }
    }
}
