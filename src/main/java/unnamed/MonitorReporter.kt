package unnamed

/** The feed's monitor points (point, state, detail), written to the log. */
class MonitorReporter private constructor() {
    fun report(point: String, state: String, detail: String?) {
        Log2.log("MonitorReporter", point, state, detail ?: "")
    }

    companion object {
        private val INSTANCE = MonitorReporter()

        @JvmStatic
        fun getInstance(): MonitorReporter = INSTANCE
    }
}
