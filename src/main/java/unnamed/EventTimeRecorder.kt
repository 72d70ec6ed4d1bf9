package unnamed

/**
 * When each named step of a Wi-Fi transfer happened (ms).
 */
object EventTimeRecorder {
    private val times = HashMap<String, Long>()

    @JvmStatic
    fun record(event: String) {
        times[event] = System.currentTimeMillis()
        NotifyLogger.log("EventTimeRecorder", "$event at ${times[event]}")
    }
}
