package unnamed

import android.os.Handler
import android.os.Looper
import com.alibaba.android.teleconf.widget.guide.TeleToolTipPopup

/** A guide tip that the guide controller let through: shown after a delay, hidden or dismissed. */
class GuidePopup(private val popup: TeleToolTipPopup) {

    private val handler = Handler(Looper.getMainLooper())
    private val showTask = Runnable { popup.show() }

    /** Shows the tip after delayMs milliseconds. */
    fun show(delayMs: Int) {
        handler.removeCallbacks(showTask)
        handler.postDelayed(showTask, delayMs.toLong())
    }

    /** Drops a pending show. */
    fun hide() {
        handler.removeCallbacks(showTask)
    }

    fun dismiss() {
        handler.removeCallbacks(showTask)
        popup.dismiss()
    }

    fun isShowing(): Boolean = popup.isShowing()
}
