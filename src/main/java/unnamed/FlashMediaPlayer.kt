/*
 * Plays the detail page's media through whichever PlayController is set, and passes that
 * controller's play events on to the IFlashPlayInfoListener objects added here. Setting a
 * controller moves the one forwarding listener from the old controller to the new one, so events
 * come only from the current one. Detail data is read from the FlashDetailManager singleton at
 * each call.
 */
package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.av.IFlashPlayInfoListener
import com.alibaba.android.flash.detail.av.MediaPlayListener

/**
 * The detail page's player: the play manager of the page being shown (FlashDetailManager holds its
 * data), the controller now playing, and who hears its state.
 */
class FlashMediaPlayer : PlayManager(null) {

    private val playInfoListeners = mutableListOf<IFlashPlayInfoListener>()
    private val forward = object : MediaPlayListener {
        // Each event iterates a snapshot copy, so a listener that adds or removes listeners inside
        // its callback does not disturb the loop.
        override fun onPlayStart(manually: Boolean) = playInfoListeners.toList().forEach { it.onPlayStart(manually) }
        override fun onPlayPause(manually: Boolean) = playInfoListeners.toList().forEach { it.onPlayPause(manually) }
        override fun onPlayEnd(userInteract: Boolean) = playInfoListeners.toList().forEach { it.onPlayEnd(userInteract) }
        override fun onPlayProgressUpdate(progress: Int, fullTime: Int) =
            playInfoListeners.toList().forEach { it.onPlayProgressChanged(progress, fullTime) }
    }

    override fun getDetailData(): DetailData? = FlashDetailManager.getInstance().detailData

    /**
     * The forwarder is unregistered before the switch, so the old controller stops sending events;
     * a null controller leaves none registered.
     */
    override fun setPlayController(controller: PlayController?) {
        super.getPlayController()?.unRegisterMediaPlayListener(forward)
        super.setPlayController(controller)
        controller?.registerMediaPlayListener(forward)
    }

    /**
     * False when no controller is set.
     */
    val isPlaying: Boolean get() = playController?.isPlaying() == true

    fun addPlayInfoListener(listener: IFlashPlayInfoListener) {
        if (!playInfoListeners.contains(listener)) playInfoListeners.add(listener)
    }

    fun removePlayInfoListener(listener: IFlashPlayInfoListener) {
        playInfoListeners.remove(listener)
    }

    fun seekTo(position: Long, fromUser: Boolean) {
        // The position is narrowed with toInt, which keeps only its low 32 bits.
        playController?.seekTo(position.toInt())
    }

    private var doaGray = false

    /** Whether the speaker-direction view may show while this player plays. */
    val isDoaGrayEnabled: Boolean get() = doaGray

    fun setDoaGrayEnabled(enabled: Boolean) {
        doaGray = enabled
    }

    fun currentPlayer(): PlayController? = playController

    fun getPlayer(): PlayController? = playController

    fun updatePlayer(player: PlayController?) {
        playController = player
    }
}
