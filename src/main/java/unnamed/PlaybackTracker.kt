package unnamed

import android.os.Handler
import android.os.Looper
import com.alibaba.android.dingtalk.videokit.base.IVideoKit

/**
 * Keeps a preview inside the window that is clipped: while it runs, playback past the window's end
 * goes back to its start.
 */
class PlaybackTracker(private val videoKit: IVideoKit) {
    private val handler = Handler(Looper.getMainLooper())
    private var startMs = 0
    private var endMs = 0
    private val tick = object : Runnable {
        override fun run() {
            if (videoKit.isPlaying && videoKit.currentPosition >= endMs) {
                videoKit.seekTo(startMs)
            }
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    /** Tracks the window startMs..endMs from now on. */
    fun reportProgress(startMs: Int, endMs: Int) {
        this.startMs = startMs
        this.endMs = endMs
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, INTERVAL_MS)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    private companion object {
        const val INTERVAL_MS = 200L
    }
}
