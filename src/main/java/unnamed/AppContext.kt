package unnamed

/** The app context holder, under the name some callers use. */
object AppContext {
    @JvmStatic
    fun getInstance(): AppContextHolder = AppContextHolder.getInstance()
}
