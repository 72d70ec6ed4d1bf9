package unnamed

import android.util.Log

/** Reports a page whose view or host was missing when it was built. */
object NullViewReporter {
    fun reportNullView() {
        Log.w("NullViewReporter", "view or activity missing", Throwable())
        AnalyticsTracker.trackError("NullView")
    }
}
