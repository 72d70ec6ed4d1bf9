package unnamed

import android.view.View

/** Fades a view in or out (200 ms), leaving it VISIBLE or GONE. */
object ViewVisibilityAnimator {
    @JvmStatic
    fun show(view: View) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(200L).start()
    }

    @JvmStatic
    fun hide(view: View) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(200L).withEndAction { view.visibility = View.GONE }.start()
    }
}
