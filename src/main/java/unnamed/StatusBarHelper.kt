/*
 * Sets an activity window's status bar colour. applyBarColor does exactly what setStatusBarColor
 * does.
 */
package unnamed

import android.app.Activity

/**
 * Colours a page's status bar.
 */
object StatusBarHelper {
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    fun applyBarColor(activity: Activity, color: Int) {
        setStatusBarColor(activity, color)
    }
}
