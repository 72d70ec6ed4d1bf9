/*
 * Runs the audio player control strip on a recording detail screen. It inflates its layout with
 * every control disabled and a preparing animation running, and enables the controls only when
 * onControllerAttached supplies a PlayController. Player events then reach the UI through
 * playListener, which refreshes the play button, the time labels and the seek bar. User taps go
 * the other way, through seekTo, startPlayback, pausePlayback and notifyPlayRateChanged from the
 * base view. An optional DOA speaker panel and its toggle are inflated at most once from
 * ViewStubs, and only when the detail data passes the gray-list and upload-scene checks.
 */
package com.alibaba.android.flash.detail.av

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkui.widget.checkbox.DtIconfontCheckbox
import com.alibaba.android.flash.detail.av.skip.FlashDetailSkipBlankFragment
import com.alibaba.android.flash.detail.doa.FlashAudioDoaView
import com.alibaba.android.flash.widget.GradientTextView
import com.alibaba.android.teleconf.widget.seekbar.ChapterSeekBar

import unnamed.AnimIds
import unnamed.ActivityUtils
import unnamed.ColorIds
import unnamed.ConfFeatureFlags
import unnamed.DetailSyncUtils
import unnamed.DimenIds
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.PlayController
import unnamed.PlayManager
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.TimeFormatUtils
import unnamed.TrackParamsBuilder
import unnamed.ViewIds

/**
 * 录音详情播放控件
 */
class FlashDetailAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlashBaseMediaView(context, attrs, defStyleAttr), View.OnClickListener {

    // 以下都是播放器控制按钮
    private lateinit var playButton: DtIconfontCheckbox
    // 程序更新播放按钮状态时为 true，此时不响应选中状态变化
    private var isSyncingPlayButton = false
    /**
     * Its max is set to the total duration in updateTotalTime. Positions are converted to and from
     * bar progress with the inherited getSeekBarProgress and getSeekPosition.
     */
    private lateinit var progressBar: ChapterSeekBar
    private lateinit var currentTimeView: TextView
    private lateinit var totalTimeView: TextView
    private lateinit var rewindView: IconFontTextView
    private lateinit var forwardView: IconFontTextView
    /**
     * Shows the current play rate as the rate's value followed by "x".
     */
    private lateinit var payRateView: TextView
    /**
     * Visible only while the controls are disabled, and it carries the loading animation.
     */
    private lateinit var preparingView: IconFontTextView
    private lateinit var advancedSetView: IconFontTextView

    // DOA开关箭头
    private var doaSwitchArrow: IconFontTextView? = null

    // DOA动画View
    private var doaViewStub: ViewStub? = null
    /**
     * Stays null until initDoaView inflates its stub, so every use of it is null-safe.
     */
    private var doaView: FlashAudioDoaView? = null

    // DOA开关
    private var doaSwitchStub: ViewStub? = null

    /**
     * Registered in onControllerAttached and removed in onControllerDetached. Its callbacks only
     * refresh this view's widgets and never drive the player.
     */
    private val playListener = object : MediaPlayListener {
        override fun onPlayPrepared() {
            // Reads the inherited totalDuration and skips the update while the duration is still
            // zero or negative.
            val totalDuration = totalDuration
            if (totalDuration > 0) {
                updateTotalTime(totalDuration)
            }
        }

        override fun onPlayStart(manually: Boolean) {
            updatePlayButton(true)
        }

        override fun onPlayPause(manually: Boolean) {
            updatePlayButton(false)
        }

        override fun onPlayProgressUpdate(progress: Int, fullTime: Int) {
            // isPressed is true while the user is dragging. Without this early return, player
            // ticks would pull the thumb and the time label away from the finger in the middle of
            // a drag.
            if (progressBar.isPressed) {
                // 拖动时进度条和时间不跟随播放进度
                return
            }
            updateProgress(progress, fullTime)
        }

        override fun onPlayEnd(userInteract: Boolean) {
            resetProgress()
        }

        override fun onPlayError(errCode: String, errMsg: String) {
            // 播放异常后需要重置进度条
            resetProgress()
        }

        override fun onPlayRateChanged(rate: PlayRate) {
            updatePayRate(rate)
        }
    }

    /**
     * Runs during construction, after playListener is built, so every lateinit view is assigned
     * before any listener can fire.
     */
    init {
        initViews()
    }

    /**
     * A ViewStub can be inflated only once. Clearing doaSwitchStub right after inflate() makes any
     * later call return early.
     */
    private fun initDoaSwitch() {
        if (doaSwitchStub == null) {
            return
        }
        FlashLogger.i(TAG, "initDoaSwitch")
        val layoutDoaSwitch = doaSwitchStub?.inflate()
        doaSwitchStub = null
        if (layoutDoaSwitch == null) {
            FlashLogger.w(TAG, "initDoaSwitch, layoutDoaSwitch is null")
            return
        }
        doaSwitchArrow = layoutDoaSwitch.findViewById(ViewIds.tv_doa_switch_arrow)
        val tvDoaTag = layoutDoaSwitch.findViewById<GradientTextView?>(ViewIds.tv_doa_tag)
        val startColor = ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_start_color)
        val centerColor = ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_center_color)
        val endColor = ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_end_color)
        // The tag text is painted with the three AI gradient colors in start, center, end order.
        tvDoaTag?.gradientColors = listOf(startColor, centerColor, endColor)
        // onClick only toggles the panel when the clicked id is ll_doa_switch, so the inflated
        // root must carry that id.
        layoutDoaSwitch.setOnClickListener(this)
        // The arrow starts pointing up to match the panel, which initDoaView shows immediately
        // afterwards.
        updateDoaSwitchArrow(true)
    }

    private fun initDoaView() {
        if (doaViewStub == null) {
            return
        }
        FlashLogger.i(TAG, "initDoaView")
        // The safe cast gives null if the stub's layout root is not a FlashAudioDoaView; that case
        // is logged and abandoned below.
        doaView = doaViewStub?.inflate() as? FlashAudioDoaView
        doaViewStub = null
        if (doaView == null) {
            FlashLogger.w(TAG, "initDoaView, vAudioDoaView is null")
            return
        }
        // 修改播放器顶部占位 View 的高度
        findViewById<View?>(ViewIds.v_player_top_placeholder)?.apply {
            // The placeholder height is replaced with the DOA-specific dimension. Assigning
            // layoutParams back makes the new height take effect.
            layoutParams?.let {
                it.height = ResourceUtils.getDimenPixelSize(context, DimenIds.flash_detail_doa_player_top_placeholder_height)
                layoutParams = it
            }
        }
        setDoaViewVisible(true)
        // The panel is bound only if a play manager is already set; this method does no other
        // binding.
        playManager?.let { doaView?.bindPlayManager(it) }
    }

    /**
     * The switch is set up before the panel, and both end up in the shown state, so the arrow and
     * the panel agree.
     */
    private fun initFlashDoaWidget() {
        FlashLogger.i(TAG, "initFlashDoaWidget")
        initDoaSwitch()
        initDoaView()
    }

    private fun initControlListeners() {
        rewindView.setOnClickListener(this)
        forwardView.setOnClickListener(this)
        payRateView.setOnClickListener(this)
        // A checked state means play and an unchecked state means pause. Each change also records
        // a tracking event.
        playButton.setOnCheckedChangeListener { _, isPlay ->
            if (isSyncingPlayButton) {
                return@setOnCheckedChangeListener
            }
            FlashLogger.i(TAG, "onPlayButtonClick isPlay:$isPlay")
            if (isPlay) {
                resumePlay()
                TrackParamsBuilder.trackEvent("play")
            } else {
                pausePlay()
                TrackParamsBuilder.trackEvent("pause")
            }
        }
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                FlashLogger.i(TAG, "onStartTrackingTouch")
            }

            // Only user drags update the time label here; the player itself is not moved until the
            // touch ends.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser || seekBar == null) {
                    return
                }
                // 计算拖动到的进度位置
                val seekPosition = getSeekPosition(seekBar)
                updateCurrentTime(seekPosition)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                FlashLogger.i(TAG, "onStopTrackingTouch")
                // A whole drag results in one seek, to the position under the thumb at release.
                seekTo(getSeekPosition(progressBar))
            }
        })

        // 高级设置，点击后弹出去除空白片段的设置
        advancedSetView.setOnClickListener(this)
    }

    /**
     * Passing this as the root attaches the inflated layout directly inside this view. The lookups
     * below must run before disableControls touches the widgets.
     */
    private fun initViews() {
        inflate(context, LayoutIds.view_flash_detail_audio_widget, this)
        currentTimeView = findViewById(ViewIds.tv_current_time)
        totalTimeView = findViewById(ViewIds.tv_total_time)
        playButton = findViewById(ViewIds.cb_play)
        progressBar = findViewById(ViewIds.v_progress_bar)
        advancedSetView = findViewById(ViewIds.tv_advanced_set)
        rewindView = findViewById(ViewIds.tv_fast_rewind)
        forwardView = findViewById(ViewIds.tv_fast_forward)
        payRateView = findViewById(ViewIds.tv_play_rate)
        preparingView = findViewById(ViewIds.tv_preparing)
        doaViewStub = findViewById(ViewIds.stub_audio_doa)
        doaSwitchStub = findViewById(ViewIds.stub_audio_doa_switch)
        playButton.setCheckEnableDefaultColor(
            ResourceUtils.getColor(ColorIds.flash_detail_audio_player_play_color)
        )
        // 播放器控件初始化时禁用，保证在播放器初始化完毕之前，不能变更控件的状态
        disableControls()

        // 初始化
        initControlListeners()
    }

    private fun onClickDoaSwitch() {
        FlashLogger.i(TAG, "onClickDoaSwitch")
        // The panel becomes visible unless it exists and is already shown. If the panel was never
        // inflated, visible is true: setDoaViewVisible does nothing, but the arrow still points
        // up.
        val visible = !(doaView != null && doaView?.visibility == VISIBLE)
        setDoaViewVisible(visible)
        updateDoaSwitchArrow(visible)
    }

    /**
     * 点击快进按钮
     */
    fun fastForward() {
        // The step is in the same units as totalDuration. For example, a position of 50,000 with a
        // duration of 60,000 gives 65,000, which is clamped to 60,000.
        val duration = totalDuration
        if (duration > 0) {
            val seekPosition = getSeekPosition(progressBar)
            // 快进15s
            val skipStep = 15 * 1000
            val targetProgress: Int = (seekPosition + skipStep).coerceAtMost(duration)
            seekTo(targetProgress)
            TrackParamsBuilder.trackEvent("play-forward")
        }
    }

    /**
     * 点击快退按钮
     */
    fun fastRewind() {
        val seekPosition = getSeekPosition(progressBar)
        // 快退15s
        val skipStep = 15 * 1000
        // Clamped at zero, so a position of 10,000 gives -5,000, which becomes 0.
        val targetProgress: Int = (seekPosition - skipStep).coerceAtLeast(0)
        seekTo(targetProgress)
        TrackParamsBuilder.trackEvent("play-backward")
    }

    /**
     * 播放异常或者播放完成后重置进度
     */
    private fun resetProgress() {
        // Unchecks the play button and puts both the bar and the current-time label back at 0.
        updatePlayButton(false)
        updateProgress(0, totalDuration)
    }

    private fun startPreparingAnimation() {
        // Only animates while the indicator is shown. This lets onAttachedToWindow restart the
        // animation after a detach has cleared it.
        if (preparingView.visibility == VISIBLE) {
            val anim: Animation =
                AnimationUtils.loadAnimation(context, AnimIds.flash_detail_audio_loading)
            preparingView.startAnimation(anim)
        }
    }

    private fun updateDoaSwitchArrow(isShow: Boolean) {
        if (isShow) {
            doaSwitchArrow?.setText(StringIds.ding_icons_SmallArrowUp_outlined)
        } else {
            doaSwitchArrow?.setText(StringIds.ding_icons_SmallArrowDown_outlined)
        }
    }

    private fun updateProgress(progress: Int, fullTime: Int) {
        updateCurrentTime(progress)
        updateProgressBar(progress, fullTime)
    }

    private fun updateTotalTime(totalDuration: Int) {
        FlashLogger.i(TAG, "updateTotalTime totalDuration=$totalDuration")
        if (totalDuration <= 0) {
            return
        }
        // Formatting against totalDuration, as updateCurrentTime also does, keeps both labels in
        // the same format.
        totalTimeView.text = TimeFormatUtils.format(totalDuration, totalDuration)
        progressBar.max = totalDuration

        // 根据总时长选择时间文本的最小宽度
        val width: Float = when (TimeFormatUtils.isLongDuration(totalDuration)) {
            true -> 60f
            else -> 44f
        }
        currentTimeView.minWidth = ActivityUtils.dpToPx(context, width)
        totalTimeView.minWidth = ActivityUtils.dpToPx(context, width)
    }

    /**
     * Dispatches by view id. The advanced-settings sheet opens only when enableSkipBlank is true.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == ViewIds.tv_advanced_set) {
            // 高级设置：去除空白片段
            if (enableSkipBlank) {
                FlashDetailSkipBlankFragment.show(fragmentManager)
            }
        } else if (viewId == ViewIds.tv_fast_rewind) {
            fastRewind()
        } else if (viewId == ViewIds.tv_fast_forward) {
            fastForward()
        } else if (viewId == ViewIds.tv_play_rate) {
            notifyPlayRateChanged()
        } else if (viewId == ViewIds.ll_doa_switch) {
            // 点击显示隐藏 DOA 讲者布局
            onClickDoaSwitch()
        }
    }

    /**
     * Enables the controls, syncs the rate label, starts listening and sets the total time before
     * any DOA setup, so an early return below leaves the player fully working.
     */
    override fun onControllerAttached(playController: PlayController) {
        enableControls()
        updatePayRate(playController.playRate)
        playController.registerMediaPlayListener(playListener)
        updateTotalTime(playController.getDuration())

        // 仅灰度名单用户&上传场景&有数据来源，初始化 FlashDoaView
        val detailData = detailData ?: return
        // The DOA widgets are set up only for gray-listed data, in the upload scene, with
        // audiovisual data present.
        var shouldInit = detailData.enableDoaGray
        if (!shouldInit) {
            return
        }
        shouldInit = when {
            ConfFeatureFlags.isDoaDisplayConditionEnabled() -> {
                // With the display-condition flag on, the DOA file URL must also be non-empty. For
                // example, an upload scene whose doaFileUrl is blank gets no panel.
                detailData.audiovisual?.doaFileUrl.let {
                    DetailSyncUtils.isUploadScene(detailData) && detailData.audiovisual != null && !it.isNullOrEmpty()
                }
            }

            // 配置未生效时不检查 DOA 文件地址
            else -> DetailSyncUtils.isUploadScene(detailData) && detailData.audiovisual != null
        }
        if (!shouldInit) {
            return
        }
        initFlashDoaWidget()
    }

    /**
     * The preparing animation is started and cleared in step with attaching to and detaching from
     * the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FlashLogger.i(TAG, "onAttachedToWindow")
        startPreparingAnimation()
    }

    /**
     * Unregisters the same listener instance that onControllerAttached added.
     */
    override fun onControllerDetached(playController: PlayController) {
        playController.unRegisterMediaPlayListener(playListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FlashLogger.i(TAG, "onDetachedFromWindow")
        clearPreparingAnimation()
    }

    /**
     * The advanced-settings button is only ever made visible here, never hidden again.
     */
    override var playManager: PlayManager?
        get() = super.playManager
        set(playManager) {
        super.playManager = playManager
        if (enableSkipBlank) {
            advancedSetView.visibility = VISIBLE
        }
    }

    /**
     * Mirrors disableControls exactly: it re-enables every control, swaps the preparing indicator
     * back to the play button and stops the animation.
     */
    private fun enableControls() {
        playButton.isEnabled = true
        progressBar.isEnabled = true
        advancedSetView.isEnabled = true
        rewindView.isEnabled = true
        forwardView.isEnabled = true
        payRateView.isEnabled = true
        playButton.visibility = VISIBLE
        preparingView.visibility = GONE
        clearPreparingAnimation()
    }

    private fun clearPreparingAnimation() {
        FlashLogger.i(TAG, "clearPreparingAnimation")
        preparingView.clearAnimation()
    }

    private fun disableControls() {
        playButton.isEnabled = false
        progressBar.isEnabled = false
        advancedSetView.isEnabled = false
        rewindView.isEnabled = false
        forwardView.isEnabled = false
        payRateView.isEnabled = false
        playButton.visibility = INVISIBLE
        preparingView.visibility = VISIBLE
        startPreparingAnimation()
    }

    private fun updateCurrentTime(progress: Int) {
        // Uses totalDuration as the format reference, so the current time matches the total
        // label's format.
        currentTimeView.text = TimeFormatUtils.format(progress, totalDuration)
    }

    private fun updatePayRate(rate: PlayRate) {
        payRateView.text = StringUtils.concat(rate.value, "x")
    }

    private fun updatePlayButton(isPlaying: Boolean) {
        isSyncingPlayButton = true
        try {
            playButton.isChecked = isPlaying
        } finally {
            isSyncingPlayButton = false
        }
    }

    private fun updateProgressBar(progress: Int, fullTime: Int) {
        // Converts the playback position into bar units through the inherited getSeekBarProgress.
        progressBar.setProgress(getSeekBarProgress(progress, fullTime, progressBar))
    }

    private fun setDoaViewVisible(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden panel takes up no layout space.
        doaView?.visibility = if (visible) VISIBLE else GONE
    }

    companion object {
        private const val TAG = "FlashDetailAudioView"
    }
}
