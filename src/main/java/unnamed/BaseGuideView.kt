package unnamed

import android.content.Context
import android.content.res.Configuration

/** A guide that is shown once per kind: show records it, and shouldShow then answers false. */
abstract class BaseGuideView {
    var isShowing = false
        private set
    var offsetX = 0
        private set
    var offsetY = 0
        private set

    private val key: String get() = "guide_shown_" + javaClass.name

    private val prefs get() = ResourceUtils.getAppContext().getSharedPreferences("guide_view", Context.MODE_PRIVATE)

    abstract fun onPrepare()

    open fun onConfigurationChanged(newConfig: Configuration) {
    }

    fun shouldShow(): Boolean = !isShowing && !prefs.getBoolean(key, false)

    fun show(x: Int, y: Int) {
        offsetX = x
        offsetY = y
        isShowing = true
        prefs.edit().putBoolean(key, true).apply()
    }
}
