package unnamed

import android.util.Log

/**
 * Log lines of the interactive-room sync handlers.
 */
object SyncLogger {
    private const val TAG = "InteractiveRoomSync"

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(TAG, "[$tag] $msg")
    }

    /** Debug line of the IM sync handlers. */
    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    /** Info line of the IM sync handlers. */
    fun info(msg: String) {
        Log.i(TAG, msg)
    }
}
