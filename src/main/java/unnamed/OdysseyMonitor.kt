package unnamed

/** The feed's monitor points, written to the log. */
object OdysseyMonitor {
    @JvmStatic
    fun record(point: String, properties: Map<String, String>) = Logger5.record(point, properties)

    @JvmStatic
    fun recordEvent(point: String) = Logger5.record(point, null)

    @JvmStatic
    fun track(point: String) = Logger5.record(point, null)
}
