package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

/** A loading indicator shown only when the work takes longer than delayMs; dismiss cancels it. */
class LoadingHelper(private val context: Context, private val delayMs: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var dialog: ProgressDialog? = null
    private val showTask = Runnable {
        val top = NetworkUtils.getTopActivity()
        if (top != null && !top.isFinishing) {
            dialog = ProgressDialog.show(top, null, null, true, false)
        }
    }

    fun show() {
        handler.postDelayed(showTask, delayMs)
    }

    fun dismiss() {
        handler.removeCallbacks(showTask)
        dialog?.dismiss()
        dialog = null
    }
}
