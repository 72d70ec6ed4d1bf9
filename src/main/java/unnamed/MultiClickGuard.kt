package unnamed

import android.os.SystemClock

/** Drops a second tap that comes within 500 ms of the one before. */
object MultiClickGuard {
    private var lastClick = 0L

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClick != 0L && now - lastClick < 500
        lastClick = now
        return fast
    }
}
