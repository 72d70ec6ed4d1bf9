/*
 * Runs the top floating overlay of a running video conference and decides what it shows.
 * onViewCreated reads the current session and builds one of three top layouts, and
 * onActivityCreated then adds gallery, notice, live-record and branding views and registers with
 * session-scoped managers. Almost every callback funnels into updateFloatVisibility, which sets
 * the live-record container, the switch-camera float and the chat-state icon from the main-screen
 * node, fold mode, cover state and display mode. The agent ASR button path adds a tooltip guide.
 * Each listener is removed in the lifecycle step that mirrors the one that added it:
 * activity-created/destroy-view, start/stop and resume/pause.
 */
package com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment

import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.moziapp.extra.DisplayModeManager
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.SessionConfig
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.MemberNode
import com.alibaba.android.mozisdk.conf.service.asr.AsrService
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.moban.interfaces.ISuspendable
import com.alibaba.android.teleconf.moban.interfaces.IUpdatable
import com.alibaba.android.teleconf.mozi.confnotice.VideoConfNoticeViewManager
import com.alibaba.android.teleconf.mozi.fragment.speaker.gallery.IGalleryController
import com.alibaba.android.teleconf.mozi.manager.FoldStatusManager
import com.alibaba.android.teleconf.mozi.manager.LocalFocusManager
import com.alibaba.android.teleconf.mozi.manager.MCSViewState
import com.alibaba.android.teleconf.mozi.node.LargeScreenNodeSelector
import com.alibaba.android.teleconf.mozi.uicomponent.ConfUiComponent
import com.alibaba.android.teleconf.mozi.v3.conf.collaborative.manager.ICollaborativeManager
import com.alibaba.android.teleconf.mozi.v3.conf.running.DecorContentStrategy
import com.alibaba.android.teleconf.mozi.v3.conf.running.IFullScreenConsumer
import com.alibaba.android.teleconf.mozi.v3.conf.running.NowStrategy
import com.alibaba.android.teleconf.widget.AbstractTeleConfView
import com.alibaba.android.teleconf.widget.guide.TeleNewerGuideController
import com.alibaba.android.teleconf.widget.guide.TeleToolTipPopup
import com.alibaba.doraemon.Doraemon
import unnamed.AudioManagerHelper
import unnamed.ActivityUtils
import unnamed.BrandingViewCreator
import unnamed.ClickTracker
import unnamed.ConfError
import unnamed.ConstantIds
import unnamed.ColorResources
import unnamed.ConfFeatureFlags
import unnamed.DrawableResources
import unnamed.FeatureFlags
import unnamed.FloatContentView
import unnamed.FloatUpdateData
import unnamed.GuideConfig
import unnamed.GuideController
import unnamed.IConfFloatContent
import unnamed.InnerConfUtils
import unnamed.LayoutIds2
import unnamed.MeetingLog
import unnamed.PlatformCheck
import unnamed.RingtoneStringIds
import unnamed.SessionManager
import unnamed.SpeakerNode
import unnamed.ThemeUtils
import unnamed.UiComponentManager
import unnamed.ViewIds3

/**
 * Mozi 视频会议中悬浮的 Fragment
 */
class MoziVideoConfRunningTopFloatFragment : DingtalkBaseFragment(),
    FoldStatusManager.OnFoldStatusChangedListener,
    MCSViewState.ViewStateListener,
    DisplayModeManager.DisplayModeListener,
    LargeScreenNodeSelector.OnLargeNodeChangeListener,
    ICollaborativeManager.ModeChangeListener,
    ConfMember.StateChangeListener,
    IFullScreenConsumer,
    LocalFocusManager.OnLocalFocusedNodeChangeListener,
    IGalleryController,
    AsrService.AsrObserver,
    IConfSession.ConfStateListener {


    /**
     * Created on first use; pause, resume and release follow the fragment lifecycle, and it hosts
     * both the notice view and the live-record view.
     */
    private val confNoticeManager: VideoConfNoticeViewManager by lazy {
        VideoConfNoticeViewManager()
    }

    /**
     * Read once in onViewCreated, and every manager lookup in this class is keyed by it.
     */
    private var session: IConfSession? = null
    /**
     * The main-screen node whose member currently has this fragment as a state listener;
     * refreshLargeScreenNode keeps at most one member registered.
     */
    private var watchedNode: MemberNode? = null // 正在监听的视图
    /**
     * Created in onActivityCreated and set to null in onDestroyView, so calls on it are skipped
     * outside that span.
     */
    private var galleryManager: SpeakerModeGalleryFragmentManager? = null
    /**
     * Only set when the agent ASR layout is off; it is cast to ISuspendable or IUpdatable when
     * needed, so an implementation lacking those interfaces is skipped silently.
     */
    private var floatContentView: IConfFloatContent? = null
    private var switchCameraContainer: ViewGroup? = null
    private var chatStateView: ImageView? = null

    /**
     * Cached once in onActivityCreated; it gates the fold listener in onStart and onStop and the
     * fold checks in updateFloatVisibility.
     */
    private var foldStatusEnabled: Boolean = false
    /**
     * Its allowViewInTopFloatShowing flag can veto both the live-record view and the float; a null
     * strategy does not veto.
     */
    private var contentStrategy: DecorContentStrategy? = null

    /**
     * Shown only under the live-record rule in updateFloatVisibility.
     */
    private var liveRecordContainer: FrameLayout? = null

    /**
     * Anchor for the ASR button and guide tooltip; in commerce mode it hosts UI component views
     * instead.
     */
    private  var asrContainer: ViewGroup? = null

    /**
     * Only looked up in the non-commerce agent ASR path, so it stays null otherwise.
     */
    private  var asrLottieView: LottieAnimationView? = null

    private  var asrTextView: TextView? = null

    /**
     * 是否使用 Agent ASR 布局
     */
    private var useAgentAsrLayout = ConfFeatureFlags.isAsrServiceEnabled()

    /**
     * Null until showAsrGuide builds one; dismissAsrGuide(true) destroys it and clears it, while
     * dismissAsrGuide(false) keeps it for reuse.
     */
    private var guideController: GuideController? = null

    /**
     * Set before the first transcribe query, so the query runs at most once per fragment instance;
     * later attempts go straight to showAsrGuide.
     */
    private var guideQueried = false

    /**
     * Read from a session gray key in onViewCreated; when true, the component-based layout is used
     * and the built-in ASR button logic is skipped.
     */
    private var asrCommerceEnabled: Boolean = false
    private var uiComponentManager: UiComponentManager? = null

    /**
     * 刷新 AI 字幕按钮的显示状态
     */
    private fun updateAsrButton() {
        // The button is shown only when the session is Running, ASR is Active, the cover state is
        // explicitly false (null counts as not met) and the user may publish a live stream; any
        // other case falls through to the hide branch.
        if (session?.state == IConfSession.ConfState.Running) {
            val asrActive =
                session?.getAPI(AsrService::class.java)?.getAsrInfo()?.state == AsrService.AsrState.Active
            if (asrActive && MCSViewState.getInstance(session)?.isCoverViewState == false
                && InnerConfUtils.hasLiveStreamPublishRight(session)
            ) {
                asrContainer?.visibility = View.VISIBLE
                asrLottieView?.playAnimation()
                // An existing guide is reused and shown after the next pre-draw, so the anchor
                // already has its laid-out position.
                if (guideController != null) {
                    asrContainer?.doOnPreDraw {
                        guideController?.show()
                    }
                } else {
                    // guide has queried but showAsrGuide failed,try to show guide again
                    if (guideQueried) {
                        showAsrGuide()
                    } else {
                        guideQueried = true
                        // The query result is ignored; success and failure both go on to
                        // showAsrGuide, so the query only delays the first guide.
                        session?.getAPI(AsrService::class.java)
                            ?.queryTranscribe("ai_agent", object : DDCallback<Boolean> {
                                override fun onSuccess(result: Boolean) {
                                    showAsrGuide()
                                }

                                override fun onFail(error: ConfError?) {
                                    showAsrGuide()
                                }

                            })
                    }

                }
                MeetingLog.log(TAG, "show asr btn")
                // Returning here skips the hide branch below.
                return
            }
        }
        // Hides the button and stops the animation, and dismisses the guide without destroying it,
        // so it can be shown again when conditions return.
        asrContainer?.visibility = View.GONE
        if (asrLottieView?.isAnimating == true) {
            asrLottieView?.cancelAnimation()
        }
        dismissAsrGuide(false)
    }

    private fun showAsrGuide() {
        // The guide can be requested from an async callback after the activity has gone, so
        // nothing is built then.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }

        // The tooltip is built only once; its text is taken at creation, so later AsrInfo changes
        // do not update it until the guide is destroyed and rebuilt.
        if (guideController == null) {
            val noticeView = TeleToolTipPopup(activity)
                .setContentText(getAsrTipText())
                .applyDefaultStyle()
                .setGravity(7)
                .setAnchorView(asrContainer)
                .setOffset(ActivityUtils.dp2px(activity, 5.0f))
                .setOnContentClickListener { _ ->
                    onGuideTipClick()
                }
                .setOnDismissCallback {
                    dismissGuideFromTip()
                }
            // The controller comes from the activity-scoped guide singleton; the GuideConfig
            // carries a preference key and the session, and the numeric arguments are passed as
            // they stand.
            guideController = TeleNewerGuideController.getInstance(activity).addGuide(
                noticeView,
                108,
                null,
                GuideConfig(
                    1, "has_shown_ai_summary_alert", session
                ), true
            )
        }
        // Showing waits for pre-draw so the popup is placed against the anchor's real bounds.
        asrContainer?.doOnPreDraw {
            guideController?.show()
        }
    }

    private fun getAsrTipText(): CharSequence {
        // Picks the tip text. A host gets the org-started string when triggerStyle is 3, otherwise
        // the send-to string, both filled with receiverNick. A non-host with a summary gets
        // prefix, a space and a blue suffix. Everyone else gets the send-to string. A missing
        // session, service or info yields an empty string.
        return session?.getAPI(AsrService::class.java)?.getAsrInfo()?.let {
            // Only the host flag is checked; a null self counts as not host.
            val isHostRunning = session != null && session?.self?.isHost == true
            if (isHostRunning) {
                return@let if (it.triggerStyle == 3) {
                    Doraemon.getContext().getString(RingtoneStringIds.dt_conf_ai_transcribe_started_by_org, it.receiverNick)
                } else {
                    Doraemon.getContext().getString(RingtoneStringIds.dt_conf_asr_summary_tips_send_to_v2, it.receiverNick)
                }
            } else if (it.hasSummary) {
                val prefix = Doraemon.getContext().getString(RingtoneStringIds.dt_conf_ai_transcribe_tips_has_summary_prefix)
                val suffix = Doraemon.getContext().getString(RingtoneStringIds.dt_conf_ai_transcribe_tips_has_summary_suffix)
                // The return leaves the whole function, not just the let block. For example,
                // prefix "P" and suffix "S" produce "P S", with the span covering "S" from 0 to
                // its length.
                return SpannableStringBuilder(prefix).append(" ")
                    .append(SpannableString(suffix).apply {
                        setSpan(
                            ForegroundColorSpan(
                                Doraemon.getContext().resources.getColor(ColorResources.ui_common_blue1_color)
                            ),
                            0,
                            suffix.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    })
            } else {
                return Doraemon.getContext().getString(RingtoneStringIds.dt_conf_asr_summary_tips_send_to_v2, it.receiverNick)
            }
        } ?: ""
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated in the fragment lifecycle, so the session read there is already
        // available.
        foldStatusEnabled = FeatureFlags.isFoldStatusEnabled(session)
        contentStrategy = NowStrategy(session)
        galleryManager = SpeakerModeGalleryFragmentManager().apply {
            // The gallery manager attaches to this fragment's root view and uses this fragment as
            // its owner.
            attach(mFragmentView, this@MoziVideoConfRunningTopFloatFragment, session)
        }
        // 隐藏旧的录制状态
        mFragmentView.findViewById<View>(ViewIds3.layout_recording).visibility = View.GONE
        attachLiveRecordView()
        attachNoticeView()

        if (ConfFeatureFlags.isConfBrandingGuideEnabled()) {
            // When present, the branding view is centered between the root's start and end and
            // placed below the barrier with a 2dp top margin.
            BrandingViewCreator().createView(activity, mFragmentView as ViewGroup)?.apply {
                (layoutParams as ConstraintLayout.LayoutParams).run {
                    topMargin = ActivityUtils.dp2px(activity, 2f)
                }
                (layoutParams as ConstraintLayout.LayoutParams).run {
                    startToStart = ViewIds3.conf_float_top_root
                }
                (layoutParams as ConstraintLayout.LayoutParams).run {
                    endToEnd = ViewIds3.conf_float_top_root
                }
                (layoutParams as ConstraintLayout.LayoutParams).run {
                    topToBottom = ViewIds3.barrier
                }
            }
        }

        // Registers on the initial main-screen member and computes the first visibility state
        // before the manager listeners below start firing.
        refreshLargeScreenNode()

        MCSViewState.getInstance(session)?.addViewStateListener(this)
        DisplayModeManager.getInstance(session)?.addDisplayModeListener(this)

        LargeScreenNodeSelector.getInstance(session)?.addLargeNodeChangeListener(this)
        SessionManager.getInstance(session)?.addModeChangeListener(this)

        // agent asr
        if (!asrCommerceEnabled && useAgentAsrLayout) {
            // The conf-state listener exists only for the built-in ASR button, so the button
            // refreshes when the session enters Running.
            session?.addConfStateListener(this)
        }
    }

    /**
     * ASR 状态变化时刷新按钮
     */
    override fun onAsrInfoChange(oldAsrInfo: AsrService.AsrInfo, newAsrInfo: AsrService.AsrInfo) {
        // Only state transitions refresh the button; changes to nick or summary alone do not.
        if (oldAsrInfo.state != newAsrInfo.state) {
            updateAsrButton()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        galleryManager?.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroy the guide, since its popup is anchored to this view.
        if (!asrCommerceEnabled && useAgentAsrLayout) {
            dismissAsrGuide(true)
        }
        // Removes the manager, member and conf-state listeners that onActivityCreated and
        // refreshLargeScreenNode added.
        unregisterListeners()
        galleryManager = null
        confNoticeManager.release()

        uiComponentManager?.onDestroy()
    }

    override fun onNodeChange(
        screen: LargeScreenNodeSelector.Screen,
        oldNode: MemberNode?,
        newNode: MemberNode?
    ) {
        // Only main-screen changes matter, because visibility depends only on that node.
        if (screen == mainScreen) {
            refreshLargeScreenNode()
        }
    }

    override fun onPause() {
        super.onPause()
        galleryManager?.suspend()
        (floatContentView as? ISuspendable)?.suspend()
        confNoticeManager.pause()
        if (!asrCommerceEnabled && useAgentAsrLayout) {
            // The ASR observer is removed while paused, so changes during the pause are missed;
            // onResume re-adds it and calls updateAsrButton to catch up.
            session?.getAPI(AsrService::class.java)?.removeObserver(this)
            if (asrLottieView?.isAnimating == true) {
                asrLottieView?.cancelAnimation()
            }
        }

        uiComponentManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        galleryManager?.resume()
        (floatContentView as? ISuspendable)?.resume()
        confNoticeManager.resume()
        if (!asrCommerceEnabled && useAgentAsrLayout) {
            session?.getAPI(AsrService::class.java)?.addObserver(this)
            // Refreshes after re-adding the observer to reflect any ASR change that happened while
            // paused.
            updateAsrButton()
        }

        uiComponentManager?.onResume()
    }

    override fun onStart() {
        super.onStart()

        if (foldStatusEnabled) {
            val foldStatusManager = FoldStatusManager.getInstance(session)
            foldStatusManager?.apply {
                // Applies the current fold state before listening, so the overlay matches even if
                // no change event ever fires.
                this@MoziVideoConfRunningTopFloatFragment.onFoldStatusChanged(this.isInFoldScreenMode())
                this.addFoldStatusListener(this@MoziVideoConfRunningTopFloatFragment)
            }
        }
        val localFocusManager = LocalFocusManager.getInstance(session)
        // Focus changes re-run updateFloatVisibility; the listener is removed in onStop.
        localFocusManager?.addFocusListener(this)
    }

    override fun onStateChange(e: ConfMember.StateChangeEvent?) {
        // Any state change of the watched member, such as attend or chat state, re-evaluates the
        // float and chat icon.
        updateFloatVisibility()
    }

    override fun onStop() {
        super.onStop()
        if (foldStatusEnabled) {
            FoldStatusManager.getInstance(session)?.removeFoldStatusListener(this)
        }
        val localFocusManager = LocalFocusManager.getInstance(session)
        localFocusManager?.removeFocusListener(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        session = ConfEngine.getInstance().getCurrentSession()
        // Comparing with true turns a missing config or property into false.
        asrCommerceEnabled = session?.getSessionConfig()?.run {
            getProperty(SessionConfig.GrayKey.ENABLE_ASR_COMMERCE)
        } == true

        switchCameraContainer = view.findViewById(ViewIds3.vg_switch_camera_container)

        // Three layouts: without agent ASR, a FloatContentView fills the switch-camera container;
        // with agent ASR and commerce, a component manager hosts the ASR and optional interpreter
        // views; otherwise the layout's own animated button is used.
        if (!useAgentAsrLayout) {
            val floatContent = FloatContentView()
            context?.let {
                // The !! throws if the layout lacks the switch-camera container; the content is
                // bound only when a context exists, but it is added to the container either way.
                floatContent.bind(AbstractTeleConfView.Params(it, null, switchCameraContainer!!, null, session))
            }
            floatContentView = floatContent
            switchCameraContainer?.addView(floatContent.view)
            // Uses the companion's 12dp padding value on all four sides.
            floatContentView?.setContentPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        } else {
            asrContainer = view.findViewById(ViewIds3.agent_asr_layout)
            if (asrCommerceEnabled) {
                asrContainer?.setPadding(0, 0, 0, 0)
                asrContainer?.background = null
                asrContainer?.visibility = View.VISIBLE
                // Padding, background and existing children are cleared so the component views
                // fully replace the built-in button.
                asrContainer?.removeAllViews()

                uiComponentManager = UiComponentManager().apply {
                    init(ConfUiComponent.Config().apply {
                        setSession(session)
                    })
                }
                val asrUiComponent = AsrUiComponent(context!!)
                uiComponentManager?.addComponent(asrUiComponent)
                asrContainer?.addView(asrUiComponent.createView(context!!, asrContainer))
                // The interpreter component is added only when its own gray key is true, after the
                // ASR view.
                if (session?.getSessionConfig()?.getProperty(SessionConfig.GrayKey.ENABLE_AI_INTERPRETER_251211) == true) {
                    val interpretingUiComponent = AiInterpretingUiComponent(context!!)
                    uiComponentManager?.addComponent(interpretingUiComponent)
                    asrContainer?.addView(interpretingUiComponent.createContentView(context!!, asrContainer))
                }
            } else {
                asrTextView = view.findViewById(ViewIds3.text_agent_asr)
                asrLottieView = view.findViewById(ViewIds3.asr_lottie_view)
                asrLottieView?.visibility = View.VISIBLE
                val theme = ThemeUtils.getThemeMode()
                // Only the exact theme string "dark" selects the dark animation; any other value
                // uses the light one.
                if (theme == "dark") {
                    asrLottieView?.setAnimation("dt_conf_ai/ai_logo_animation_dark.json")
                } else {
                    asrLottieView?.setAnimation("dt_conf_ai/ai_logo_animation_light.json")
                }
                // A click tracks the event, opens the ASR panel and destroys the guide, so the
                // tooltip is not shown again for this controller.
                asrContainer?.setOnClickListener {
                    ClickTracker.trackClick("asr_entrance_click")
                    AudioManagerHelper.showAsrPanel(context, session, activity?.supportFragmentManager, true)
                    dismissGuideFromTip()
                }
            }
        }
        chatStateView = view.findViewById(ViewIds3.iv_chat_state)
    }

    override fun onStateChange(viewState: MCSViewState) {
        // The cover view state adds a fixed top padding to the whole overlay; any other state
        // removes it.
        if (viewState.isCoverViewState) {
            mFragmentView.setPadding(0, ConstantIds.COVER_TOP_PADDING, 0, 0)
        } else {
            mFragmentView.setPadding(0, 0, 0, 0)
        }
        updateFloatVisibility()
    }

    override fun onStateChange(oldState: IConfSession.ConfState?, newState: IConfSession.ConfState?) {
        // Only the transition into Running refreshes the button; leaving Running is handled by the
        // next visibility update.
        if (newState == IConfSession.ConfState.Running) {
            updateAsrButton()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.teleconf_fragment_mozi_video_conf_float_top_v2
    }

    override fun onDisplayModeChange(displayMode: DisplayModeManager.DisplayMode?) {
        updateFloatVisibility()
    }

    override fun onFoldStatusChanged(isInFoldScreenMode: Boolean) {
        updateFloatVisibility()
    }

    override fun onLocalFocusedNodeChange(
        oldNode: MemberNode?,
        newNode: MemberNode?
    ) {
        updateFloatVisibility()
    }

    override fun onModeChange(mode: Int) {
        updateFloatVisibility()
    }

    override fun toggleFullScreen(fullScreen: Boolean?) {
        (parentFragment as? IFullScreenConsumer)?.toggleFullScreen(fullScreen)
    }

    override fun toggleGalleryContent(show: Boolean) {
        galleryManager?.toggleGalleryContent(show)
    }

    /**
     * 切换监听的主屏节点
     */
    private fun refreshLargeScreenNode() {
        // Without a selector nothing changes, and the old member keeps its listener.
        val screenNodeSelector = LargeScreenNodeSelector.getInstance(session) ?: return
        // The old member is unhooked before the swap, so only the current main node's member
        // notifies this fragment.
        watchedNode?.getConfMember()?.removeStateChangeListener(this)
        watchedNode = screenNodeSelector.getScreenNode(mainScreen)
        watchedNode?.getConfMember()?.addStateChangeListener(this)
        updateFloatVisibility()
    }


    companion object {
        /**
         * The screen treated as the main screen by every node lookup in this class.
         */
        val mainScreen = LargeScreenNodeSelector.Screen.Screen1
        /**
         * Computed once for the class and used as the uniform padding of the float content.
         */
        var paddingPx = ActivityUtils.dp2px(null, 12f)
    }

    private fun attachNoticeView() {
        // Platform alignment chooses whether notices dock in the left or right container.
        mFragmentView.findViewById<FrameLayout>(if (PlatformCheck.isLeftAligned()) {
            ViewIds3.conf_calling_notice_left_container
        } else {
            ViewIds3.conf_calling_notice_right_container
        })?.let { container ->
            confNoticeManager.attachNoticeView(AbstractTeleConfView.Params(mFragmentView.context, this, container, fragmentManager, session), container)
        }
    }

    /**
     * 挂载直播录制视图
     */
    private fun attachLiveRecordView() {
        liveRecordContainer = mFragmentView.findViewById<FrameLayout>(ViewIds3.layout_conf_live_record_container)

        liveRecordContainer?.let { container ->
            if (PlatformCheck.isLeftAligned()) {
                (container.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(ConstantIds.LIVE_RECORD_MARGIN, ConstantIds.LIVE_RECORD_MARGIN, 0, 0)
            }
            confNoticeManager.attachLiveRecordView(AbstractTeleConfView.Params(mFragmentView.context, this, container, fragmentManager, session), container)
        }
    }

    private fun updateFloatVisibility() {
        // agent asr
        if (useAgentAsrLayout && !asrCommerceEnabled) {
            // The ASR button is refreshed first, because the early return below would otherwise
            // skip it.
            updateAsrButton()
        }

        val screenNodeSelector = LargeScreenNodeSelector.getInstance(session) ?: return

        val mainNode = screenNodeSelector.getScreenNode(mainScreen)
        val isMainSpeaker = mainNode is SpeakerNode

        // Live record shows when the main node is not a speaker, fold mode is off, the cover state
        // is true or unknown and the strategy allows it. The float below needs the cover state not
        // true, so with a known state the two never show together; with cover true only live
        // record can show, with cover false only the float.
        liveRecordContainer?.visibility = if (!isMainSpeaker
            && !(foldStatusEnabled && FoldStatusManager.getInstance(session)?.isInFoldScreenMode() == true)
            && MCSViewState.getInstance(session)?.isCoverViewState != false
            && contentStrategy?.allowViewInTopFloatShowing != false) View.VISIBLE else View.GONE

        // The float needs a non-speaker main node whose member is Active, a non-Pager display
        // mode, no fold mode, no cover state and strategy approval; failing any one hides both
        // float and chat icon.
        if (!isMainSpeaker && watchedNode?.getConfMember()?.attendState == ConfMember.AttendState.Active
            && DisplayModeManager.getInstance(session)?.getDisplayMode() != DisplayModeManager.DisplayMode.Pager
            && !(foldStatusEnabled && FoldStatusManager.getInstance(session)?.isInFoldScreenMode() == true)
            && MCSViewState.getInstance(session)?.isCoverViewState != true
            && contentStrategy?.allowViewInTopFloatShowing != false) {
            val data = FloatUpdateData().apply {
                setSession(session)
                setCurrentNodeMember(mainNode?.getConfMember())
                setCurrentNode(mainNode)
            }
            (floatContentView as? IUpdatable)?.update(data)
            switchCameraContainer?.visibility = View.VISIBLE
            val memberCount = session?.sessionMembers?.getMemberCount()
            // The chat icon applies only outside screen-cast with a known count of at most two;
            // for example, two members with the watched member's hand up show the hands-up icon,
            // and any other non-none state shows the leave icon.
            if (mainNode?.getNodeType() != "screen-cast" && memberCount != null && memberCount <= 2) {
                // Without a watched member the chat icon keeps whatever visibility it had.
                val node = watchedNode?.getConfMember() ?: return
                if (node.chatState == ConfMember.ChatState.STATE_NONE) {
                    chatStateView?.visibility = View.GONE
                    return
                }
                chatStateView?.visibility = View.VISIBLE
                chatStateView?.setImageResource(if (node.chatState == ConfMember.ChatState.STATE_HAND_UP)
                    DrawableResources.icon_hands_up
                else DrawableResources.icon_leave)
                return
            } else {
                chatStateView?.visibility = View.GONE
            }
        } else {
            switchCameraContainer?.visibility = View.GONE
            chatStateView?.visibility = View.GONE
        }
    }

    private fun unregisterListeners() {
        MCSViewState.getInstance(session)?.removeViewStateListener(this)
        DisplayModeManager.getInstance(session)?.removeDisplayModeListener(this)
        LargeScreenNodeSelector.getInstance(session)?.removeLargeNodeChangeListener(this)
        SessionManager.getInstance(session)?.removeModeChangeListener(this)
        // Also unhooks the watched member, since refreshLargeScreenNode registered it separately
        // from the managers.
        watchedNode?.getConfMember()?.removeStateChangeListener(this)
        // agent asr
        if (!asrCommerceEnabled && useAgentAsrLayout) {
            // Mirrors the conditional registration in onActivityCreated.
            session?.removeConfStateListener(this)
        }
    }

    private val TAG = "MoziVideoConfRunningTopFloatFragment"

    /**
     * tip消失
     */
    private fun dismissGuideFromTip() {
        // Tip dismissal destroys the guide, so a later updateAsrButton rebuilds it through
        // showAsrGuide.
        dismissAsrGuide(true)
    }

    /**
     * 消失引导
     */
    private fun dismissAsrGuide(destroyGuide: Boolean = true) {
        MeetingLog.log(TAG, "asr dismissGuider $destroyGuide")
        // When destroying, the controller is destroyed, dismissed and then cleared; otherwise it
        // is only dismissed and kept.
        if (destroyGuide) {
            guideController?.destroy()
        }
        guideController?.dismiss()
        if (destroyGuide) {
            guideController = null
        }
    }

    /**
     * 点击引导tip
     */
    private fun onGuideTipClick() {
        // Only non-hosts with an available summary act on a tip click; a host or an unknown self
        // does nothing, and the guide stays.
        if (session?.self?.isHost == false) {
            if (session?.getAPI(AsrService::class.java)?.getAsrInfo()?.hasSummary == true) {
                AudioManagerHelper.showAsrPanel(context, session, activity?.supportFragmentManager, true)
                dismissAsrGuide()
            }
        }
    }
}
