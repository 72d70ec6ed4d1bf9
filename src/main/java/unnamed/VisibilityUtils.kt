package unnamed

import android.view.View

/** Shows or hides several views at once; null views are skipped. */
object VisibilityUtils {
    fun setVisibility(visibility: Int, vararg views: View?) {
        views.forEach { it?.visibility = visibility }
    }
}
