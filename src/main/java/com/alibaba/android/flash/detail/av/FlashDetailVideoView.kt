/*
 * Drives the video area of a detail page: it inflates its layout, finds the playback widgets and
 * keeps them in step with an attached PlayController. onControllerAttached enables the controls,
 * hands the video container to the controller as its render view and registers one
 * MediaPlayListener. Later play events flow through that listener into the same update helpers the
 * click and seek-bar handlers use. Control panels are grouped into top, center and bottom view
 * lists that are shown or hidden together, tracked by the toolsHidden flag. A main-looper Handler
 * hides them five seconds after playback activity, and onControllerDetached clears that timer and
 * undoes the attach steps.
 */
package com.alibaba.android.flash.detail.av

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.alibaba.android.avbase.widget.LoadingView
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.android.dingtalkui.widget.checkbox.DtIconfontCheckbox
import com.alibaba.android.flash.detail.av.skip.FlashDetailSkipBlankFragment
import com.alibaba.android.teleconf.widget.seekbar.HighlightChapterSeekBar
import unnamed.PlayController
import unnamed.PlayManager

/**
 * 详情页视频播放控制器
 * 负责播放视频，处理控制事件
 */
open class FlashDetailVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlashBaseMediaView(
        context,
        attrs,
        defStyleAttr
    ),
    View.OnClickListener {
    /**
     * The message code only tags the auto-hide message so it can be checked, removed and matched
     * in handleMessage.
     */
    companion object {
        private const val MSG_WHAT_HIDE_CTRL_TOOLS = 0x65
        /**
         * Delay in milliseconds between scheduling an auto-hide and the handler attempting it.
         */
        private const val CTRL_TOOLS_HIDE_DELAY = 5000L
        /**
         * Seek step in the same units as seek positions, e.g. forward from 40000 targets 55000 and
         * rewind targets 25000, clamped to the valid range.
         */
        private const val FAST_REWIND_FORWARD = 15000
    }

    lateinit var topGuideline: Guideline
    lateinit var leftGuideline: Guideline
    lateinit var rightGuideline: Guideline
    /**
     * The only member of bottomViews. Auto-hide checks also treat it being VISIBLE as "tools
     * showing", because showProgressBarAndHideOthers leaves it visible while setting toolsHidden
     * to true.
     */
    lateinit var vBottomTools: View

    //只关乎播放控制按钮的隐藏显示，不管 layout_bottom_tools
    private val centerViews: MutableList<View> = ArrayList()

    //顶部的控件，随控制面板一起隐藏显示
    val topViews: MutableList<View> = ArrayList()

    //只为隐藏显示 layout_bottom_tools 服务
    private val bottomViews: MutableList<View> = ArrayList()
    private lateinit var vVideoMask: View
    private lateinit var vLoading: LoadingView
    private lateinit var videoContainer: DtCardView
    private lateinit var tvSubtitle: DtIconfontCheckbox
    private lateinit var ivCover: FlashVideoBlurCoverView
    private lateinit var tvPayRate: TextView
    private lateinit var vPlayButton: DtIconfontCheckbox
    private lateinit var tvPreparing: TextView
    private lateinit var tvRewind: IconFontTextView
    private lateinit var tvForward: IconFontTextView
    private lateinit var vBottomToolsTop: View
    private lateinit var tvCurrentTime: TextView
    private lateinit var tvTotalTime: TextView
    private lateinit var tvFullScreen: View
    private lateinit var vProgressBar: HighlightChapterSeekBar
    /**
     * Null until playManager is set with enableSkipBlank on, so enable and disable use safe calls
     * and do nothing to it before then.
     */
    private var tv_advanced_set: IconFontTextView? = null
    /**
     * Set to true by hideCtrlTools and showProgressBarAndHideOthers and to false by showCtrlTools.
     * It starts false, so the first toggle hides.
     */
    private var toolsHidden = false

    //延时自动隐藏控制面板
    private val autoHideHandler: Handler

    /**
     * Created once in init, so the same instance is registered on attach and unregistered on
     * detach.
     */
    private val playListener: MediaPlayListener

    init {
        this.autoHideHandler = object : Handler(
            Looper.getMainLooper()
        ) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_WHAT_HIDE_CTRL_TOOLS -> {
                        // Conditions are checked again on delivery because up to five seconds may
                        // have passed. Nothing is hidden if playback stopped or every panel is
                        // already hidden.
                        if (isPlaying &&
                            (!isToolsHidden() || vBottomTools.visibility == VISIBLE)
                        ) {
                            hideCtrlTools()
                        }
                    }
                }
            }
        }
        // layoutId is read while this constructor runs, so an override must not depend on state
        // initialised later by a subclass.
        val VIEW_LAYOUT_ID = layoutId
        inflate(getContext(), VIEW_LAYOUT_ID, this)

        //找到 guideline_top, 左边距，右边距；视频窗口，上层功能蒙板，底部导航
        this.topGuideline = findViewById(unnamed.ViewIds.guideline_top) as Guideline
        this.leftGuideline = findViewById(unnamed.ViewIds.guideline_left) as Guideline
        this.rightGuideline = findViewById(unnamed.ViewIds.guideline_right) as Guideline
        this.vVideoMask = findViewById(unnamed.ViewIds.view_video_mask)
        this.videoContainer = findViewById(unnamed.ViewIds.fl_video_container) as DtCardView
        //字幕，视频封面，倍速
        this.tvSubtitle = findViewById(unnamed.ViewIds.tv_subtitle) as DtIconfontCheckbox
        this.ivCover = findViewById(unnamed.ViewIds.iv_video_cover) as FlashVideoBlurCoverView
        this.tvPayRate = findViewById(unnamed.ViewIds.tv_play_rate) as TextView
        this.vPlayButton = findViewById(unnamed.ViewIds.cb_play) as DtIconfontCheckbox
        this.tvPreparing = findViewById(unnamed.ViewIds.tv_preparing) as TextView
        //快退，快进，底部导航
        this.tvRewind = findViewById(unnamed.ViewIds.tv_fast_rewind) as IconFontTextView
        this.tvForward = findViewById(unnamed.ViewIds.tv_fast_forward) as IconFontTextView
        this.vBottomTools = findViewById(unnamed.ViewIds.layout_bottom_tools)
        this.vBottomToolsTop = findViewById(unnamed.ViewIds.layout_bottom_tools_top)
        //播放进度相关
        this.tvCurrentTime = findViewById(unnamed.ViewIds.tv_current_time) as TextView
        this.tvTotalTime = findViewById(unnamed.ViewIds.tv_total_time) as TextView
        this.tvFullScreen = findViewById(unnamed.ViewIds.tv_fullscreen)
        this.vProgressBar = findViewById(unnamed.ViewIds.v_progress_bar) as HighlightChapterSeekBar
        //加载中
        this.vLoading = findViewById(unnamed.ViewIds.view_loading) as LoadingView
        vLoading.setMaskColor(Color.TRANSPARENT)

        this.vPlayButton.setCheckEnableDefaultColor(
            unnamed.ResourceUtils.getColor(
                unnamed.ColorIds.ui_common_white1_color
            )
        )
        //播放器附加之前，先禁用播放器控制按钮
        disableControls()

        //初始化一些点击事件之类的
        bindListeners()

        // Top views slide vertically with the panel. The advanced-settings button is appended
        // later by the playManager setter.
        this.topViews.add(tvPayRate)

        // Center buttons are only faded by show/hide while isPrepared is false. Loading state
        // toggles them separately.
        this.centerViews.add(vPlayButton)
        this.centerViews.add(tvRewind)
        this.centerViews.add(tvForward)

        this.bottomViews.add(vBottomTools)

        this.playListener = object : MediaPlayListener {
            override fun onPlayBufferEnd() {
                hideLoading()
            }

            override fun onPlayBuffering() {
                showLoading()
            }

            // Both normal end and error reset the view through onPlayFinished, so the button is
            // unchecked and progress returns to zero either way.
            override fun onPlayEnd(isEnd: Boolean) {
                onPlayFinished()
            }

            override fun onPlayError(code: String, reason: String) {
                onPlayFinished()
            }

            override fun onPlayPause(isPaused: Boolean) {
                onPlayingChanged(false)
            }

            override fun onPlayPrepared() {
                // A non-positive duration leaves the total label and seek-bar max unchanged.
                val totalDuration = this@FlashDetailVideoView.totalDuration
                if (totalDuration > 0) {
                    updateTotalTime(totalDuration)
                }
            }

            override fun onPlayProgressUpdate(currentDuration: Int, totalDuration: Int) {
                // While the user holds the seek bar, player progress is ignored so the thumb is
                // not pulled away from the finger. onProgressChanged shows the dragged time
                // instead.
                if (!vProgressBar.isPressed()) {
                    updateProgress(currentDuration, totalDuration)
                }
            }

            override fun onPlayStart(isFirstStart: Boolean) {
                onPlayingChanged(true)
            }

            override fun onPlayVideoRenderStart() {
                // true marks the first-frame path: the cover hides and auto-hide starts instead of
                // forcing the tools visible.
                onVideoRendered(true)
            }

            override fun onPlayRateChanged(rate: PlayRate) {
                updatePlayRate(rate)
            }
        }
    }

    /**
     * 更新视频总时长到时间进度条显示上
     */
    private fun updateTotalTime(totalDuration: Int) {
        unnamed.FlashLogger.log("FlashDetailVideoView", "updateTotalTime totalDuration=" + totalDuration)
        // Zero or negative durations keep the previous label and max.
        if (totalDuration <= 0) {
            return
        }
        this.tvTotalTime.setText(unnamed.TimeFormatUtils.format(totalDuration, totalDuration))
        // The seek-bar max becomes the total duration. Progress values come from
        // getSeekBarProgress.
        this.vProgressBar.setMax(totalDuration)
    }

    /**
     * 更新视频封面图片到界面上
     */
    private fun updateVideoCover() {
        unnamed.FlashLogger.log("FlashDetailVideoView", "updateVideoCover")
        val detailData = detailData
        if (detailData != null) {
            val playData = detailData.playData
            // The cover is replaced only when there is play data with a non-empty URL. Otherwise
            // the current image stays.
            if (playData != null && playData.coverUrl.isNotEmpty()) {
                this.ivCover.setImage(playData.coverUrl)
            }
        }
    }

    /**
     * 启用播放器控制按钮
     * 当播放器附加之后就要调用该函数
     */
    private fun enableControls() {
        // Mirrors disableControls and additionally swaps the preparing label for the play button.
        tvPayRate.setEnabled(true)
        vPlayButton.setEnabled(true)
        tvRewind.setEnabled(true)
        tvForward.setEnabled(true)
        tvFullScreen.setEnabled(true)
        vProgressBar.setEnabled(true)
        tv_advanced_set?.setEnabled(true)
        vPlayButton.visibility = View.VISIBLE
        tvPreparing.visibility = View.GONE
    }

    /**
     * 更新加载动画的显示状态
     */
    private fun updateLoadingState() {
        // The loading view is shown only while playing and not yet prepared. Any other state
        // hides it.
        if (isPlaying && !isPrepared) {
            // For example, isPlaying true with isPrepared false shows loading. Any other
            // combination hides it.
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun hideCtrlTools() {
        unnamed.FlashLogger.log("FlashDetailVideoView", "hideCtrlTools")
        // The flag is set before the 250 ms animations finish, so a toggle during the animation
        // already sees the panel as hidden.
        toolsHidden = true

        // The mask fades to transparent and is removed from layout only when the fade ends.
        vVideoMask.animate()
            .alpha(0f)
            .setDuration(250)
            .withEndAction { vVideoMask.visibility = View.GONE }
            .start()

        // Each top view first resets its translation to 0, then slides up by its bottom
        // coordinate, so it ends fully above the view's top edge; e.g. bottom 120 gives
        // translationY -120.
        for (view in topViews) {
            view.animate()
                .setDuration(250)
                .translationY(-view.getBottom().toFloat())
                .withStartAction { view.translationY = 0f }
                .withEndAction { view.visibility = View.GONE }
                .start()
        }

        // Bottom views slide down by the distance from their top to this view's bottom; e.g.
        // height 800 and top 700 give 100.
        for (view in bottomViews) {
            view.animate()
                .setDuration(250)
                .translationY((getHeight() - view.getTop()).toFloat())
                .withEndAction { view.visibility = View.GONE }
                .start()
        }

        // After preparation the center buttons are left as they are; only the top and bottom
        // panels and the mask animate.
        if (isPrepared) return
        for (view in centerViews) {
            view.animate()
                .alpha(0f)
                .setDuration(250)
                .withEndAction { view.visibility = View.GONE }
                .start()
        }
    }

    /**
     * 隐藏加载动画
     */
    private fun hideLoading() {
        unnamed.FlashLogger.log("FlashDetailVideoView", "hideLoading")
        //没有关乎 layout_bottom_tools 的在这里重置可见状态
        vLoading.visibility = View.GONE
        // Buttons come back only if the panel is meant to be showing, so a buffer end does not pop
        // them over a hidden panel.
        if (!isToolsHidden()) {
            vPlayButton.visibility = View.VISIBLE
            tvRewind.visibility = View.VISIBLE
            tvForward.visibility = View.VISIBLE
        }
    }

    /**
     * 禁用播放器控制按钮
     */
    private fun disableControls() {
        tvPayRate.setEnabled(false)
        vPlayButton.setEnabled(false)
        tvRewind.setEnabled(false)
        tvForward.setEnabled(false)
        tvFullScreen.setEnabled(false)
        vProgressBar.setEnabled(false)
        tv_advanced_set?.setEnabled(false)
        vPlayButton.visibility = View.GONE
        tvPreparing.visibility = View.VISIBLE
    }

    private fun initCurrentPlayView() {
        // Without a controller there is nothing to mirror, so the UI keeps its current state.
        val controller = playController ?: return
        unnamed.FlashLogger.log("FlashDetailVideoView", "initCurrentPlayView")
        if (controller.isVideoRendered()) {
            // false means the cover is hidden and the tools are shown, rather than starting
            // auto-hide as on a real first frame.
            onVideoRendered(false)
        }
        updatePlayRate(controller.getPlayRate())

        val currentDuration: Int = controller.currentDuration
        val totalDuration: Int = controller.totalDuration
        unnamed.FlashLogger.log(
            "FlashDetailVideoView",
            "initCurrentPlayView, currentDuration=" + currentDuration + ", totalDuration=" + totalDuration
        )
        updateProgress(currentDuration, totalDuration)
        onPlayingChanged(controller.isPlayingNow())
        // Runs last so the loading overlay reflects isPlaying and isPrepared after the button and
        // tools were updated.
        updateLoadingState()
    }

    /**
     * 初始化控件的一些点击事件之类的
     */
    private fun bindListeners() {
        //监听点击事件
        setOnClickListener(this)
        tvRewind.setOnClickListener(this)
        tvForward.setOnClickListener(this)
        tvPayRate.setOnClickListener(this)
        tvFullScreen.setOnClickListener(this)
        // Both checkboxes go through handleCheckChanged. Only the play button triggers play or
        // pause; the subtitle box only restarts the auto-hide timer.
        vPlayButton.setOnCheckedChangeListener { button, isChecked ->
            handleCheckChanged(
                vPlayButton,
                isChecked
            )
        }
        tvSubtitle.setOnCheckedChangeListener { button, isChecked ->
            handleCheckChanged(
                tvSubtitle,
                isChecked
            )
        }
        //监听 seekBar 拖动的状态
        vProgressBar.setSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the time label. The actual seek waits for
                // onStopTrackingTouch.
                if (fromUser && seekBar != null) {
                    val position = getSeekPosition(seekBar)
                    updateCurrentTime(position)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                unnamed.FlashLogger.log("FlashDetailVideoView", "onStartTrackingTouch")
                // The panel must not hide mid-drag, so the timer is stopped here and restarted on
                // release.
                stopAutoHideTools()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                unnamed.FlashLogger.log("FlashDetailVideoView", "onStopTrackingTouch")
                startAutoHideTools()
                // Seeks once to the released thumb position via the inherited getSeekPosition and
                // seekTo.
                seekTo(getSeekPosition(vProgressBar))
            }
        })
    }

    /**
     * 视频封面隐藏则返回true，否则false
     */
    private fun isCoverHidden(): Boolean {
        // A GONE cover is used throughout as the sign that video has rendered. It is set only in
        // onVideoRendered.
        return ivCover.getVisibility() == View.GONE
    }

    private fun handleCheckChanged(checkbox: DtIconfontCheckbox, checked: Boolean) {
        // Any checkbox interaction during playback restarts the five-second countdown.
        if (isPlaying) {
            startAutoHideTools()
        }
        if (checkbox.getId() == unnamed.ViewIds.cb_play) {
            onClickPlayButton(checked)
        }
    }

    private fun fastForward() {
        val totalDuration: Int = totalDuration
        // Requires a known duration; the target is capped at the end, e.g. 50000 with total 60000
        // gives min(65000, 60000) = 60000.
        if (totalDuration > 0) {
            seekTo(
                (getSeekPosition(vProgressBar) + FAST_REWIND_FORWARD).coerceAtMost(totalDuration)
            )
        }
    }

    override fun onControllerAttached(playController: PlayController) {
        unnamed.FlashLogger.log("FlashDetailVideoView", "onPlayerAttached")

        //启用控制按钮
        this.enableControls()

        //使用新的播放器前，先将视频内容的容器附加到播放控制器
        playController.attachRenderView(videoContainer)
        playController.setBackgroundColor(Color.BLACK)
        playController.registerMediaPlayListener(this.playListener)
        //更新界面上的视频封面
        updateVideoCover()
        //更新界面上视频总时长
        updateTotalTime(playController.totalDuration)
        //更新界面上进度条等元素的显示状态
        initCurrentPlayView()
    }

    private fun fastRewind() {
        // No duration check is needed because the result is only floored at zero, e.g. 10000 gives
        // -5000 and then 0.
        seekTo((getSeekPosition(this.vProgressBar) - FAST_REWIND_FORWARD).coerceAtLeast(0))
    }

    override fun onControllerDetached(playController: PlayController) {
        unnamed.FlashLogger.log("FlashDetailVideoView", "onPlayerWillDetach")
        // Pending hide messages are dropped first so no hide runs after the controller is gone.
        autoHideHandler.removeCallbacksAndMessages(null)
        playController.unRegisterMediaPlayListener(this.playListener)
        playController.detachRenderView(videoContainer)
    }

    private fun onClickFullScreen() {
        unnamed.FlashLogger.log("FlashDetailVideoView", "onClickFullScreen")
        // With no provider set the full-screen click does nothing.
        mediaCtrlProvider?.onMediaCtrlEvent(MediaCtrlEvent.FullScreen)
    }

    private fun onClickPlayButton(checked: Boolean) {
        unnamed.FlashLogger.log("FlashDetailVideoView", "onClickPlayButton isChecked:$checked")
        if (checked) {
            // On the first play while the cover is still shown, everything except the bottom
            // progress area is collapsed immediately without animation.
            if (!isCoverHidden()) {
                showProgressBarAndHideOthers()
            }
            resumePlay()
            unnamed.TrackParamsBuilder.trackEvent("play")
        } else {
            pausePlay()
            unnamed.TrackParamsBuilder.trackEvent("pause")
        }
    }

    private fun onVideoRendered(firstFrame: Boolean) {
        unnamed.FlashLogger.log("FlashDetailVideoView", "onVideoRendered fromFirstFrame:$firstFrame")
        // Once the cover is gone, later calls are no-ops, so the first-frame decision is applied
        // only once per cover.
        if (isCoverHidden()) {
            //封面已经隐藏，无需再处理
            return
        }
        //视频已经开始淡入，隐藏封面
        ivCover.visibility = View.GONE
        // First frame from the listener starts auto-hide; an already-rendered video found during
        // sync shows the tools instead.
        if (firstFrame) {
            //接收到第一帧视频数据，自动隐藏控制面板
            startAutoHideTools()
        } else {
            showCtrlTools()
        }
    }

    fun reattachVideoView() {
        // Does nothing without a controller. Only the render view is re-attached; the listener
        // registration is left as it was.
        val controller = playController ?: return

        unnamed.FlashLogger.log("FlashDetailVideoView", "reattachVideoView")
        showCtrlTools()
        controller.attachRenderView(videoContainer)
        initCurrentPlayView()
    }

    fun stopAutoHideTools() {
        //有未执行的隐藏消息就移除
        if (autoHideHandler.hasMessages(MSG_WHAT_HIDE_CTRL_TOOLS)) {
            unnamed.FlashLogger.log("FlashDetailVideoView", "stopAutoHideTools")
            autoHideHandler.removeMessages(MSG_WHAT_HIDE_CTRL_TOOLS)
        }
    }

    /**
     * 播放异常或者播放完毕应该还原到一开始初始化完毕的状态
     */
    private fun onPlayFinished() {
        // Resets to the initial look: button off, time and bar at 0 of the total, loading hidden.
        onPlayingChanged(false)
        updateProgress(0, totalDuration)
        hideLoading()
    }

    private fun showCtrlTools() {
        // Tools cannot be shown over the cover; they appear once onVideoRendered hides it.
        if (!isCoverHidden()) {
            unnamed.FlashLogger.log("FlashDetailVideoView", "[WARN]showCtrlTools but cover not hidden")
            return
        }
        unnamed.FlashLogger.log("FlashDetailVideoView", "showCtrlTools")
        toolsHidden = false

        // These two are restored explicitly because showProgressBarAndHideOthers made them
        // INVISIBLE and the slide animations do not touch them.
        vBottomToolsTop.setVisibility(VISIBLE)
        tvFullScreen.setVisibility(VISIBLE)

        vVideoMask.animate()
            .setDuration(250)
            .alpha(1f)
            .withStartAction { vVideoMask.visibility = VISIBLE }
            .start()

        // Reverse of hideCtrlTools: each view is made visible at its off-screen offset at the
        // start, then slides back to 0.
        for (view in topViews) {
            view.animate()
                .setDuration(250)
                .translationY(0f)
                .withStartAction {
                    view.visibility = VISIBLE
                    view.translationY = (-view.getBottom()).toFloat()
                }
                .start()
        }

        for (view in bottomViews) {
            view.animate()
                .setDuration(250)
                .translationY(0f)
                .withStartAction {
                    view.visibility = VISIBLE
                    view.translationY = (getHeight() - view.getTop()).toFloat()
                }
                .start()
        }

        // As in hideCtrlTools, center buttons are only faded while not prepared.
        if (isPrepared) return

        for (view in centerViews) {
            view.animate()
                .setDuration(250)
                .alpha(1f)
                .withStartAction { view.visibility = VISIBLE }
                .start()
        }
    }

    /**
     * 显示加载动画
     */
    private fun showLoading() {
        unnamed.FlashLogger.log("FlashDetailVideoView", "showLoading")
        //加载的时候隐藏播放/暂停键和快进快退键
        vLoading.visibility = View.VISIBLE
        vPlayButton.visibility = View.GONE
        tvRewind.visibility = View.GONE
        tvForward.visibility = View.GONE
    }

    /**
     * 点击了播放键之后，显示进度条并且其他所有控件都隐藏
     */
    private fun showProgressBarAndHideOthers() {
        unnamed.FlashLogger.log("FlashDetailVideoView", "showProgressBarAndHideOthers")
        // Marks the panel hidden even though vBottomTools is set VISIBLE below. This is why the
        // auto-hide checks also look at vBottomTools.
        toolsHidden = true

        for (view in topViews) {
            view.setVisibility(GONE)
        }

        for (view in centerViews) {
            view.setVisibility(GONE)
        }

        for (view in bottomViews) {
            view.setVisibility(GONE)
        }
        vVideoMask.visibility = View.GONE
        // INVISIBLE keeps these views' space in the bottom layout while only the progress area
        // shows.
        vBottomToolsTop.visibility = View.INVISIBLE
        tvFullScreen.visibility = View.INVISIBLE
        vBottomTools.visibility = View.VISIBLE
    }

    private fun startAutoHideTools() {
        // Scheduling happens only while playing and while something is showing, matching the
        // checks in handleMessage.
        if ((!isToolsHidden() || vBottomTools.getVisibility() == VISIBLE) && isPlaying) {
            //因为 handleMessage 那里只有在控制面板未被隐藏的状态下才会处理该消息，所以可以在延时的时
            //候检查一下播放状态，如果不在播放就没有必要发送延时消息了
            unnamed.FlashLogger.log("FlashDetailVideoView", "startAutoHideTools")
            // Removing any earlier message keeps at most one pending and restarts the full five
            // seconds.
            stopAutoHideTools()
            autoHideHandler.sendEmptyMessageDelayed(
                MSG_WHAT_HIDE_CTRL_TOOLS,
                CTRL_TOOLS_HIDE_DELAY
            )
        }
    }

    fun toggleCtrlTools() {
        unnamed.FlashLogger.log("FlashDetailVideoView", "toggleCtrlTools")
        if (toolsHidden) {
            showCtrlTools()
            // Showing also schedules the next hide. startAutoHideTools does nothing if playback is
            // paused.
            startAutoHideTools()
        } else {
            hideCtrlTools()
        }
    }

    private fun updateProgress(currentDuration: Int, totalDuration: Int) {
        updateCurrentTime(currentDuration)
        updateProgressBar(currentDuration, totalDuration)
    }

    override fun onClick(view: View?) {
        // Before the cover hides, a click on the root falls through and only restarts the timer.
        if (view === this && isCoverHidden()) {
            toggleCtrlTools()
            return
        }
        if (isPlaying) {
            startAutoHideTools()
        }

        val id = view?.id
        if (id == unnamed.ViewIds.tv_advanced_set) {
            // The skip-blank dialog opens only when the feature is enabled. The click is consumed
            // either way.
            if (enableSkipBlank) {
                FlashDetailSkipBlankFragment.show(fragmentManager)
            }
            return
        } else if (id == unnamed.ViewIds.tv_fast_rewind) {
            fastRewind()
            return
        } else if (id == unnamed.ViewIds.tv_fast_forward) {
            fastForward()
            return
        } else if (id == unnamed.ViewIds.tv_play_rate) {
            notifyPlayRateChanged()
            return
        } else if (id == unnamed.ViewIds.tv_fullscreen) {
            onClickFullScreen()
            return
        }
    }

    open val layoutId: Int
        get() = unnamed.LayoutIds.view_flash_detail_video_widget

    private fun updateCurrentTime(position: Int) {
        // The total is passed with the position, as in the total-time label, so both labels format
        // against the same duration.
        this.tvCurrentTime.setText(unnamed.TimeFormatUtils.format(position, totalDuration))
    }

    private fun updatePlayButton(playing: Boolean) {
        vPlayButton.isChecked = playing
    }

    private fun onPlayingChanged(playing: Boolean) {
        updatePlayButton(playing)
        // Before the cover hides, visibility was already set explicitly, so play state must not
        // change it. Playing schedules auto-hide; pausing shows the tools.
        if (isCoverHidden()) {
            //视频封面已经隐藏，表示视频已经开始播放。此时才能跟根据播放状态自动控制隐藏显示。而
            // 在视频播放之前，已经显式地隐藏或显示过一次了，不能随意改变
            if (playing) {
                startAutoHideTools()
            } else {
                showCtrlTools()
            }
        }
    }

    override var playManager: PlayManager?
        get() = super.playManager
        set(playManager) {
        // The base setter runs first so detailData and enableSkipBlank reflect the new manager
        // before they are read below.
        super.playManager = playManager

        this.updateVideoCover()

        //设置了跳过空白片段，显示相应的按钮
        if (enableSkipBlank) {
            // The button is looked up once, then made visible, given this click listener and added
            // to topViews so it slides with the top panel.
            if (tv_advanced_set == null) {
                tv_advanced_set =
                    findViewById(unnamed.ViewIds.tv_advanced_set) as IconFontTextView?
            }
            tv_advanced_set?.visibility = VISIBLE
            tv_advanced_set?.let {
                it.setOnClickListener(this)
                topViews.add(it)
            }
        }
    }

    private fun updatePlayRate(rate: PlayRate) {
        // Label is the rate value followed by "x".
        tvPayRate.text = StringUtils.concat(rate.value, "x")
    }

    private fun updateProgressBar(currentDuration: Int, totalDuration: Int) {
        // The inherited getSeekBarProgress maps the position and total onto this bar's progress
        // value.
        vProgressBar.setProgress(getSeekBarProgress(currentDuration, totalDuration, vProgressBar))
    }

    private fun isToolsHidden(): Boolean {
        return toolsHidden
    }
}
