package unnamed

import android.app.Activity
import android.view.ViewTreeObserver
import android.widget.ScrollView

/**
 * Keeps the prompt input in sight above the keyboard: while attached, a layout change of the
 * page (the keyboard opening) scrolls the page to its end.
 */
class PromptInputScrollHelper(private val activity: Activity?, private val scrollView: ScrollView?) {
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        scrollView?.post { scrollView.fullScroll(ScrollView.FOCUS_DOWN) }
    }

    fun attach() {
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    fun detach() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }
}
