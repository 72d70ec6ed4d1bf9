package unnamed

import android.util.Log

/** Reports a page shown without the state it needs (no host or no picture). */
object StateReporter {
    @JvmStatic
    fun reportMissingState() {
        Log.w("MotionAvatar", "page shown without its state", Throwable())
        AnalyticsTracker.trackEvent("MissingState")
    }
}
