package unnamed

/** Reports a click of the rich toolbar as a tracked control click with its arguments. */
object StatisticsReporter {
    @JvmStatic
    fun report(event: String?, args: Map<String, String>?) {
        if (event.isNullOrEmpty()) {
            return
        }
        SpmTracker.getInstance().ctrlClicked(event, args)
    }
}
