package unnamed

import android.os.SystemClock

/** Drops a second tap that follows the previous one too closely. */
object ClickUtils {
    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime < interval
        lastClickTime = now
        return fast
    }
}
