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
}
