package unnamed

import com.alibaba.android.flash.detail.av.MediaPlayListener
import android.media.MediaPlayer

/**
 * Plays one media url with the platform player. The player is prepared on the first resume;
 * until then the duration is the one the server reported (ms).
 */
class PlayController(
    val url: String,
    val audioOnly: Boolean,
    private val knownDuration: Long,
) {
    private var player: MediaPlayer? = null
    private var prepared = false
    private val listeners = mutableListOf<MediaPlayListener>()

    fun registerMediaPlayListener(listener: MediaPlayListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unRegisterMediaPlayListener(listener: MediaPlayListener) {
        listeners.remove(listener)
    }

    fun isPrepared(): Boolean = prepared

    fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    private fun prepareIfNeeded(): MediaPlayer? {
        player?.let { return it }
        if (url.isEmpty()) return null
        val p = MediaPlayer()
        return try {
            p.setDataSource(url)
            p.prepare()
            p.setOnCompletionListener { listeners.toList().forEach { it.onPlayEnd(false) } }
            prepared = true
            player = p
            listeners.toList().forEach { it.onPlayPrepared() }
            p
        } catch (e: Exception) {
            FlashLogger.log("PlayController", "prepare failed: ${e.message}")
            p.release()
            listeners.toList().forEach { it.onPlayError("prepare", e.message ?: "") }
            null
        }
    }

    fun resume() {
        prepareIfNeeded()?.let {
            it.start()
            listeners.toList().forEach { l -> l.onPlayStart(true) }
        }
    }

    fun pause() {
        if (isPlaying()) {
            player?.pause()
            listeners.toList().forEach { it.onPlayPause(true) }
        }
    }

    fun seekTo(position: Int) {
        prepareIfNeeded()?.seekTo(position)
    }

    fun getCurrentPosition(): Int = if (prepared) player?.currentPosition ?: 0 else 0

    fun getDuration(): Int = if (prepared) player?.duration ?: knownDuration.toInt() else knownDuration.toInt()

    fun release() {
        player?.release()
        player = null
        prepared = false
    }
}
