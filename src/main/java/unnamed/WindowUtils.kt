/*
 * Static screen helpers callable from Java. They read the default display's size to judge
 * orientation, and set an activity's system UI flags, status-bar placeholder visibility and
 * requested orientation. isLandscape and applyImmersive only forward to isLandscapeScreen and
 * applyImmersiveMode.
 */
package unnamed

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity

/**
 * Window and screen helpers.
 */
object WindowUtils {

    @JvmStatic
    fun isLandscape(context: Context?): Boolean {
        return isLandscapeScreen(context)
    }

    @JvmStatic
    fun applyImmersive(activity: DingtalkBaseActivity?,landscape: Boolean,immersive: Boolean,showPlaceholder: Boolean) {
        applyImmersiveMode(activity,landscape,immersive,showPlaceholder)
    }

    /**
     * Returns the current screen size in pixels.
     */
    @JvmStatic
    fun getScreenSize(context: Context?): Point? {
        // A null context, a missing window service or a missing display each yields null rather
        // than throwing.
        if (context == null) {
            return null
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return null
        val display = windowManager.defaultDisplay ?: return null
        val size = Point()
        // getSize writes the display size in pixels into the point, which can leave out system
        // bars.
        display.getSize(size)
        return size
    }

    /**
     * Returns `true` when the screen is wider than it is tall.
     */
    @JvmStatic
    fun isLandscapeScreen(context: Context?): Boolean {
        val size = getScreenSize(context) ?: return false
        // A square screen (x equal to y) counts as portrait, and any failure to read the size also
        // returns false.
        return size.x > size.y
    }

    /**
     * Applies immersive flags and orientation.
     */
    @JvmStatic
    fun applyImmersiveMode(
        activity: DingtalkBaseActivity?,
        landscape: Boolean,
        immersive: Boolean,
        showPlaceholder: Boolean
    ) {
        if (activity == null) {
            return
        }
        val window = activity.window ?: return
        // Immersive mode hides the status and navigation bars with sticky behavior; otherwise
        // content still lays out behind the status bar, but the bars stay visible.
        if (immersive) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        // A missing placeholder view is skipped.
        val placeholder = activity.findViewById<View>(activity.immersiveStatusBarPlaceholderId)
        placeholder?.visibility = if (showPlaceholder) View.VISIBLE else View.GONE

        // The landscape request follows the sensor between the two landscape directions, while
        // portrait is fixed.
        if (landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }
}
