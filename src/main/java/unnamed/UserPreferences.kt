package unnamed

/** The user's own settings of the chat pages on this device. */
object UserPreferences {
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = ImPreference.store.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        ImPreference.store.putBoolean(key, value)
    }
}
