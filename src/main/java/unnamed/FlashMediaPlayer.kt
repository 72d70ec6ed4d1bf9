package unnamed

import com.alibaba.android.flash.detail.av.IFlashPlayInfoListener
import com.alibaba.android.flash.detail.av.MediaPlayListener

/** The detail page's player: the controller now playing, and who hears its state. */
class FlashMediaPlayer {

    private val playInfoListeners = mutableListOf<IFlashPlayInfoListener>()
    private val forward = object : MediaPlayListener {
        override fun onPlayStart(manually: Boolean) = playInfoListeners.toList().forEach { it.onPlayStart(manually) }
        override fun onPlayPause(manually: Boolean) = playInfoListeners.toList().forEach { it.onPlayPause(manually) }
        override fun onPlayEnd(userInteract: Boolean) = playInfoListeners.toList().forEach { it.onPlayEnd(userInteract) }
        override fun onPlayProgressUpdate(progress: Int, fullTime: Int) =
            playInfoListeners.toList().forEach { it.onPlayProgressChanged(progress, fullTime) }
    }

    var playController: PlayController? = null
        set(value) {
            field?.unRegisterMediaPlayListener(forward)
            field = value
            value?.registerMediaPlayListener(forward)
        }

    val isPlaying: Boolean get() = playController?.isPlaying() == true

    fun addPlayInfoListener(listener: IFlashPlayInfoListener) {
        if (!playInfoListeners.contains(listener)) playInfoListeners.add(listener)
    }

    fun removePlayInfoListener(listener: IFlashPlayInfoListener) {
        playInfoListeners.remove(listener)
    }

    fun seekTo(position: Long, fromUser: Boolean) {
        playController?.seekTo(position.toInt())
    }
}
