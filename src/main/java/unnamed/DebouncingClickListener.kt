package unnamed

import android.os.SystemClock
import android.view.View

/** Passes a click on only when the previous one it passed on is at least intervalMs ago. */
class DebouncingClickListener(private val intervalMs: Long = 500L, private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClickAt = -1L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt >= 0 && now - lastClickAt < intervalMs) return
        lastClickAt = now
        action(v)
    }
}
