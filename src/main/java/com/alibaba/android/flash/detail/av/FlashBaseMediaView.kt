/*
 * Abstract FrameLayout base for media views that wraps an optional PlayController, forwarding
 * pause, resume and seek to it and reporting 0 or false when none is attached.
 * attachPlayController stores the controller and provider before calling the subclass hook, and
 * detach calls its hook before clearing both. onViewStop pauses playback and onViewResume restarts
 * it, but only if it had been playing. Two helpers convert between seek-bar progress and playback
 * position.
 */
package com.alibaba.android.flash.detail.av

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.detail.DetailData
import unnamed.FlashLogger
import unnamed.PlayController
import unnamed.PlayManager

abstract class FlashBaseMediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    private var resumeWhenVisible: Boolean = false
    open var playManager: PlayManager? = null
        set(value) {
            FlashLogger.log("FlashBaseMediaView", "setPlayManager")
            field = value
            // detailData follows the manager and becomes null when the manager is cleared.
            detailData = value?.getDetailData()
        }
    var playController: PlayController? = null
        private set

    var mediaCtrlProvider: IMediaCtrlProvider? = null
        private set

    val currentDuration get() = playController?.getCurrentPosition() ?: 0
    val totalDuration get() = playController?.getDuration() ?: 0
    var detailData: DetailData? = null
        private set
    /**
     * Evaluated once on first read, so if detailData is still null then, this stays false even
     * after a manager is set.
     */
    val enableSkipBlank by lazy {
        detailData?.skipBlank == true
    }

    open fun setViewFragmentManager(p: FragmentManager?) {
        fragmentManager = p
    }

    var fragmentManager: FragmentManager? = null

    abstract fun onControllerAttached(controller: PlayController)
    abstract fun onControllerDetached(controller: PlayController)

    fun attachPlayController(controller: PlayController, provider: IMediaCtrlProvider?) {
        FlashLogger.log("FlashBaseMediaView", "attachPlayController")
        playController = controller
        mediaCtrlProvider = provider

        onControllerAttached(controller)
    }

    fun detachPlayController() {
        FlashLogger.log("FlashBaseMediaView", "detachPlayController")
        // The hook runs while playController is still set, so subclasses can still use it.
        playController?.let { onControllerDetached(it) }
        playController = null
        mediaCtrlProvider = null
    }

    fun getSeekPosition(seekbar: SeekBar): Int {
        if (seekbar.max == 0) return 0
        // Dividing as floats before multiplying avoids integer truncation; total 60000, max 100,
        // progress 25 gives 15000.
        return (totalDuration.toFloat() / seekbar.max.toFloat() * seekbar.progress).toInt()
    }

    fun getSeekBarProgress(
        currentDuration: Int,
        totalDuration: Int,
        seekbar: SeekBar
    ): Int {
        if (totalDuration == 0) return 0
        // Max 100, total 60000, current 15000 gives 25.
        return (seekbar.max.toFloat() / totalDuration.toFloat() * currentDuration.toFloat()).toInt()
    }

    val isPrepared: Boolean
        get() {
            return playController?.isPrepared() ?: false
        }

    val isPlaying: Boolean
        get() {
            return playController?.isPlaying() ?: false
        }

    open fun onViewResume() {
        FlashLogger.log("FlashBaseMediaView", "onViewResume")
        // If playback is already running, the flag stays set for the next resume.
        if (resumeWhenVisible) {
            if (!isPlaying) {
                resumeWhenVisible = false
                resumePlay()
            }
        }
    }

    fun onViewStop() {
        FlashLogger.log("FlashBaseMediaView", "onViewStop")
        //自行处理播放/暂停状态
        resumeWhenVisible = isPlaying
        if (resumeWhenVisible) {
            pausePlay()
        }
    }

    fun pausePlay() {
        playController?.pause()
    }

    fun resumePlay() {
        playController?.resume()
    }

    fun seekTo(position: Int) {
        playController?.seekTo(position)
    }

    fun notifyPlayRateChanged() {
        mediaCtrlProvider?.onMediaCtrlEvent(MediaCtrlEvent.PlayRate)
    }
}
