/*
 * Drives a small AI transcription entry view in a running conference: a label, a switch, a static
 * icon and a Lottie animation, plus one tooltip popup anchored to that view. onAttach registers
 * conference, member, ASR and view-lock listeners and calls refreshState, and every later event
 * routes back into refreshState. refreshState picks one of two flows by switchEnabled, which is
 * read once in createView. Each flow hides the view when the conference is not Running, is locked
 * or is not internal, and otherwise shows the active or transcribe layout. Popups are built by
 * showGuider and tracked through the shared guidePopup and guideType fields, which the dismiss
 * helpers clear or keep.
 */
package com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.dingtalkui.widget.DtSwitchView
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.control.ControlSetting
import com.alibaba.android.mozisdk.conf.service.asr.AsrService
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberGuideInfoRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberGuideInfoResult
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionAlertInfoModel
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfMemberAppI
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.mozi.manager.MCSViewState
import com.alibaba.android.teleconf.mozi.uicomponent.ConfUiComponent
import com.alibaba.android.teleconf.widget.guide.TeleNewerGuideController
import com.alibaba.android.teleconf.widget.guide.TeleToolTipPopup
import com.alibaba.doraemon.Doraemon

import unnamed.ActivityUtils
import unnamed.AudioManagerHelper
import unnamed.ColorResources
import unnamed.ConfError
import unnamed.ConfFeatureChecker
import unnamed.ConfFeatureFlags
import unnamed.DebugLog
import unnamed.GuidePopup
import unnamed.InnerConfUtils
import unnamed.LayoutIds2
import unnamed.LoadCallback
import unnamed.MeetingLog
import unnamed.Navigator2
import unnamed.ReceiverSettingNavigator
import unnamed.RingtoneStringIds
import unnamed.ServiceLocator2
import unnamed.ShowOnceConfig
import unnamed.ThemeUtils
import unnamed.ToastNotifier
import unnamed.ViewIds3

/**
 * ASR UI组件
 */

class AsrUiComponent(context: Context) : ConfUiComponent(context), IConfSession.ConfStateListener,
    AsrService.AsrObserver, AsrService.AsrLicenseObserver, MCSViewState.ViewStateListener,
    ConfMember.StateChangeListener {
    /**
     * Inflated root, also the anchor for every popup; the view fields stay null until createView
     * runs, so earlier refreshes change nothing on screen.
     */
    private var rootView: View? = null
    private var asrTextView: TextView? = null
    private var asrIconView: View? = null
    private var lottieView: LottieAnimationView? = null
    private var switchView: DtSwitchView? = null

    /**
     * Type string of the popup held in guidePopup (GUIDE_TYPE, GUIDE_TYPE_COMMERCE or
     * GUIDE_TYPE_START); the dismiss helpers act only when the type they are given equals this
     * value.
     */
    private var guideType: String? = null
    /**
     * The current popup, returned by showGuide; it is kept after a soft dismiss so that a later
     * showGuider of the same type can reuse it.
     */
    private var guidePopup: GuidePopup? = null

    /**
     * Set on the first showActiveTips call and not cleared in this class, so the queryTranscribe
     * request runs at most once per instance.
     */
    private var activeTipsShown = false

    /**
     * When a result is held here, queryGuideInfo shows its alert without sending a new request.
     */
    private var guideInfoResult: MoziMemberGuideInfoResult? = null

    /**
     * Feature flag captured in createView; it picks the refresh flow, the host check, the summary
     * texts, the click behaviour and whether the member listener is added and removed.
     */
    private var switchEnabled = false

    /**
     * Inflates the layout, finds the child views and wires the click handlers; it has to run
     * before onAttach, because onAttach reads switchEnabled.
     */
    override fun createView(context: Context, container: ViewGroup?): View {
        rootView = LayoutInflater.from(context)
            .inflate(LayoutIds2.layout_conf_running_asr_tips, container, false)
        asrTextView = rootView?.findViewById<TextView>(ViewIds3.text_agent_asr)
        switchView = rootView?.findViewById<DtSwitchView>(ViewIds3.switch_agent_asr)
        asrIconView = rootView?.findViewById<View>(ViewIds3.asr_icon_view)
        lottieView = rootView?.findViewById<LottieAnimationView>(ViewIds3.asr_lottie_view)
        // The animation asset follows the theme only at creation time; a theme change afterwards
        // does not reload it.
        val currentTheme: String? = ThemeUtils.currentTheme()
        if (currentTheme == "dark") {
            lottieView?.setAnimation("dt_conf_ai/ai_logo_animation_dark.json")
        } else {
            lottieView?.setAnimation("dt_conf_ai/ai_logo_animation_light.json")
        }
        switchEnabled = ConfFeatureFlags.isAiFeatureEnabled()
        // Any tap on the row opens the audio selector, whichever flow is active.
        rootView?.setOnClickListener { view: View? -> onAsrLayoutClick(context, view) }
        if (switchEnabled) {
            // With the flag off, no listener is set here; bindSwitcher installs one later from
            // refreshRecordingState.
            switchView?.setOnClickListener { toggleAsr() }
        }

        // rootView was just assigned from inflate, so the non-null assertion holds here.
        return rootView!!
    }

    /**
     * Logs the tap and opens the audio selector; a commerce popup stays open, and any other popup
     * type is dismissed and cleared.
     */
    private fun onAsrLayoutClick(context: Context, view: View?) {
        DDLog.e(TAG, "click asr layout")
        val uiParams: Map<String?, String?> = MeetingLog.buildParams(getConfSession())
        MeetingLog.logEvent("asr_entrance_click", uiParams)
        AudioManagerHelper.openAudioSelector(context, getConfSession(), getActivity()?.getSupportFragmentManager(), true)
        if (guideType != GUIDE_TYPE_COMMERCE) {
            dismissActiveTips()
        }
    }

    /**
     * Switch handler for the flag-on flow. When the ASR state is not Default, it starts at once or
     * opens the selector. When the state is Default, it first checks the remaining license through
     * an asynchronous query.
     */
    private fun toggleAsr() {
        DDLog.e(TAG, "click asr switcher")
        val conf: IConfSession? = getConfSession()
        MeetingLog.logEvent("asr_switcher_click", MeetingLog.buildParams(conf))
        val asrService: AsrService? = conf?.getAPI(AsrService::class.java)
        // Reaching the query below requires state == Default, which implies that asrService and
        // its asrInfo are non-null.
        if (asrService?.asrInfo?.state != AsrService.AsrState.Default) {
            if (ConfFeatureChecker.canStartAsr(conf)) {
                val params = AsrService.AsrStartParams()
                params.scene = FUNCTION_AI_AGENT
                params.autoStart = false
                // The start request reuses the current receiverType as its share range, so
                // restarting keeps the same receivers.
                params.shareRange = asrService?.asrInfo?.receiverType
                asrService?.startAsr(params, null)
            } else {
                // When starting is not allowed, the selector opens with the extra option flag
                // instead of starting.
                AudioManagerHelper.openAudioSelectorWithOptions(
                    getContext(), conf,
                    getActivity()?.getSupportFragmentManager(), true, true
                )
            }
            return
        }
        // The license query is asynchronous; the view may be detached by the time it answers,
        // hence the isAttached check.
        asrService.queryLicense("ongoing_conf_alert", object : DDCallback<MoziQueryLicenseInfoResultModel> {
            override fun onSuccess(license: MoziQueryLicenseInfoResultModel?) {
                if (isAttached() && license != null) {
                    val startAllowed = ConfFeatureChecker.canStartAsr(conf)
                    DDLog.e(
                        TAG,
                        "click asr switcher, license remain: " + license.remain + ", start allowed: " + startAllowed
                    )
                    // A remain of zero or below, for example 0, opens the plain selector (last
                    // flag false) and stops before any start attempt.
                    if (license.remain.toLong() <= 0L) {
                        AudioManagerHelper.openAudioSelector(
                            getContext(), conf,
                            getActivity()?.getSupportFragmentManager(), false
                        )
                        return
                    }
                    // canStartAsr was evaluated when the response arrived, not when the switch was
                    // tapped.
                    if (startAllowed) {
                        val params = AsrService.AsrStartParams()
                        params.scene = FUNCTION_AI_AGENT
                        params.autoStart = false
                        params.shareRange = asrService.asrInfo?.receiverType
                        asrService.startAsr(params, null)
                    } else {
                        AudioManagerHelper.openAudioSelectorWithOptions(
                            getContext(), conf,
                            getActivity()?.getSupportFragmentManager(), true, true
                        )
                    }
                }
            }

            // A failed license query leaves the UI unchanged.
            override fun onFail(error: ConfError?) {
            }
        })
    }

    /**
     * Single entry point for all listeners; it chooses the flow from switchEnabled.
     */
    fun refreshState() {
        if (switchEnabled) {
            refreshRunningState()
        } else {
            refreshRecordingState()
        }
    }

    /**
     * Flag-off flow. It hides everything on three gates, then shows one of three states: active
     * (animation and summary tips), non-host (switch and guide), or host (which depends on the
     * cached license).
     */
    private fun refreshRecordingState() {
        if (getConfSession()?.state != IConfSession.ConfState.Running) {
            rootView?.setVisibility(View.GONE)
            lottieView?.cancelAnimation()
            dismissActiveTips(false)
            return
        }
        // A locked view state hides the row exactly as a non-running conference does.
        val mcsViewState: MCSViewState? = MCSViewState.of(getConfSession())
        if (mcsViewState?.isLocked() == true) {
            rootView?.setVisibility(View.GONE)
            lottieView?.cancelAnimation()
            dismissActiveTips(false)
            return
        }

        // The session was already checked for Running above; this binds a non-null local for the
        // code below.
        val conf: IConfSession = getConfSession() ?: return
        val isInternal: Boolean = InnerConfUtils.isInnerConf(conf)
        if (!isInternal) {
            rootView?.setVisibility(View.GONE)
            lottieView?.cancelAnimation()
            dismissActiveTips(false)
            return
        }

        val asrService: AsrService? = conf.getAPI(AsrService::class.java)
        // Only Active counts as running here; every other state falls through to the transcribe
        // layout.
        val asrActive = asrService?.asrInfo?.state == AsrService.AsrState.Active
        val member: ConfMember? = conf.getSelf()
        // Host means creator when the flag is on and isHost() when it is off.
        val isHost: Boolean = if (switchEnabled) member?.isCreator() == true else member?.isHost() == true
        if (asrActive) {
            switchView?.setVisibility(View.GONE)
            // The active layout swaps the static icon for the playing animation and hides the
            // switch, because there is nothing to toggle.
            asrTextView?.setText(RingtoneStringIds.dt_conf_ai_auto_asr_btn_title)
            asrIconView?.setVisibility(View.GONE)
            lottieView?.setVisibility(View.VISIBLE)
            lottieView?.playAnimation()
            showActiveTips()
        } else if (!isHost) {
            resetToTranscribe()
            bindSwitcher()
            queryGuideInfo()
        } else {
            // Host path: this uses the locally held license for this scene; with none available,
            // the row is hidden until onAsrLicenseChange triggers another refresh.
            val license: MoziQueryLicenseInfoResultModel? = asrService?.getLicense("ongoing_conf_alert")
            if (license == null) {
                rootView?.setVisibility(View.GONE)
                dismissActiveTips(false)
                lottieView?.cancelAnimation()
                return
            }
            resetToTranscribe()
            val planCode = asrService?.asrInfo?.planCode
            val status: ControlSetting.Status? = ControlSetting.Status.parseStatus(planCode)
            // remain <= 0 makes the switch unclickable and shows the purchase alert, unless the
            // plan status parses to Disabled or the license carries no alert.
            val remain: Long = license.remain.toLong()
            if (remain <= 0) {
                switchView?.setClickable(false)
                if (status != ControlSetting.Status.Disabled) {
                    val alertModel: MoziFunctionAlertInfoModel? = license.actionInfo.alertInfo
                    if (alertModel != null) {
                        MeetingLog.logEvent("asr_guider_purchase_show", MeetingLog.buildParams(conf))
                        showAlert(GUIDE_TYPE_COMMERCE, alertModel)
                    }
                }
                // Returning here skips bindSwitcher, so the switch stays unclickable while the
                // license is used up.
                return
            }

            bindSwitcher()
            queryGuideInfo()
        }
    }

    /**
     * Flag-on flow. It uses the same three hide gates, then keeps the row visible and checks only
     * isCreator for host status; the switch click comes from createView rather than bindSwitcher.
     */
    private fun refreshRunningState() {
        if (getConfSession()?.state != IConfSession.ConfState.Running) {
            rootView?.setVisibility(View.GONE)
            lottieView?.cancelAnimation()
            dismissActiveTips(false)
            return
        }
        val mcsViewState: MCSViewState? = MCSViewState.of(getConfSession())
        if (mcsViewState?.isLocked() == true) {
            rootView?.setVisibility(View.GONE)
            lottieView?.cancelAnimation()
            dismissActiveTips(false)
            return
        }

        val conf: IConfSession = getConfSession() ?: return
        val isInternal: Boolean = InnerConfUtils.isInnerConf(conf)
        if (!isInternal) {
            rootView?.setVisibility(View.GONE)
            lottieView?.cancelAnimation()
            dismissActiveTips(false)
            return
        }

        rootView?.setVisibility(View.VISIBLE)
        val asrService: AsrService? = conf.getAPI(AsrService::class.java)
        if (asrService?.asrInfo?.state == AsrService.AsrState.Active) {
            switchView?.setVisibility(View.GONE)
            asrTextView?.setText(RingtoneStringIds.dt_conf_ai_auto_asr_btn_title)
            asrIconView?.setVisibility(View.GONE)
            lottieView?.setVisibility(View.VISIBLE)
            // playAnimation() is called only while not animating, and cancelAnimation() only while animating.
            // This keeps repeated refreshes from repeating those calls.
            if (lottieView?.isAnimating() == false) {
                lottieView?.playAnimation()
            }
            showActiveTips()
        } else {
            // Not active: transcribe label, switch and icon are shown and the animation is
            // stopped.
            asrTextView?.setText(RingtoneStringIds.dt_conf_ai_transcribe)
            switchView?.setVisibility(View.VISIBLE)
            lottieView?.setVisibility(View.GONE)
            if (lottieView?.isAnimating() == true) {
                lottieView?.cancelAnimation()
            }
            asrIconView?.setVisibility(View.VISIBLE)

            val asrState = asrService?.asrInfo?.state
            // States other than Default and Active drop the tip softly and show no guide, so a
            // pending state gets neither the purchase nor the start alert.
            if (asrState != AsrService.AsrState.Default) {
                dismissActiveTips(false)
                lottieView?.cancelAnimation()
                return
            }

            val member: ConfMember? = conf.getSelf()
            val isHost: Boolean = member?.isCreator() == true

            if (!isHost) {
                queryGuideInfo()
            } else {
                // For the creator, a missing license leaves the transcribe layout without any
                // popup; a later license change refreshes again.
                val license: MoziQueryLicenseInfoResultModel? = asrService?.getLicense("ongoing_conf_alert")
                if (license == null) {
                    return
                }

                val planCode = asrService?.asrInfo?.planCode
                val status: ControlSetting.Status? = ControlSetting.Status.parseStatus(planCode)
                val remain: Long = license.remain.toLong()
                // Example: remain 0 with a non-Disabled status and an alert leads to the commerce
                // popup; remain 5 leads to the start guide instead.
                if (remain <= 0) {
                    if (status != ControlSetting.Status.Disabled) {
                        val alertInfo: MoziFunctionAlertInfoModel? = license.actionInfo.alertInfo
                        if (alertInfo != null) {
                            MeetingLog.logEvent("asr_guider_purchase_show", MeetingLog.buildParams(conf))
                            showAlert(GUIDE_TYPE_COMMERCE, alertInfo)
                        }
                    }
                } else {
                    queryGuideInfo()
                }
            }
        }
    }

    /**
     * Replaces the switch listener each time it is called and makes the switch clickable again,
     * undoing an earlier setClickable(false).
     */
    private fun bindSwitcher() {
        val conf = getConfSession() ?: return
        val asrService = conf.getAPI(AsrService::class.java)

        switchView?.setClickable(true)
        // The session and service are captured now, so a click uses the objects seen at bind time.
        switchView?.setOnClickListener {
            onSwitcherClick(conf, asrService)
        }
    }

    /**
     * With the flag on, a host (isHost(true)) starts directly with the ai_agent scene and the
     * current share range, and anyone else gets the audio selector. With the flag off, it always
     * calls the short startAsr overload.
     */
    private fun onSwitcherClick(conf: IConfSession, asrService: AsrService?) {
        if (switchEnabled) {
            MeetingLog.logEvent("asr_switcher_click", MeetingLog.buildParams(conf))

            val member = conf.getSelf()
            if (member?.isHost(true) == true) {
                val params = AsrService.AsrStartParams()
                params.scene = FUNCTION_AI_AGENT
                params.autoStart = false
                params.shareRange = asrService?.asrInfo?.receiverType
                asrService?.startAsr(params, null)
            } else {
                AudioManagerHelper.openAudioSelector(
                    getContext(), conf,
                    getActivity()?.getSupportFragmentManager(), true
                )
            }
        } else {
            asrService?.startAsr(FUNCTION_AI_AGENT, false, null)
        }
    }

    /**
     * Shows the row in its idle form: transcribe label, switch and static icon, with the animation
     * hidden.
     */
    private fun resetToTranscribe() {
        rootView?.setVisibility(View.VISIBLE)
        asrTextView?.setText(RingtoneStringIds.dt_conf_ai_transcribe)
        switchView?.setVisibility(View.VISIBLE)
        lottieView?.setVisibility(View.GONE)
        asrIconView?.setVisibility(View.VISIBLE)
    }

    /**
     * Shows an alert only when it has a message; the first button's name becomes the clickable
     * text, and when there are no buttons it becomes a plain tip with no link.
     */
    private fun showAlert(type: String, guideInfo: MoziFunctionAlertInfoModel) {
        val msg: String? = guideInfo.msg
        if (msg != null) {
            showGuider(type, msg, guideInfo.buttons?.firstOrNull()?.name, Runnable {
                onGuiderAction(type, guideInfo)
            })
        }
    }

    /**
     * Logs purchase clicks only for the commerce type, then opens the first button's mobileSchema.
     */
    private fun onGuiderAction(type: String, guideInfo: MoziFunctionAlertInfoModel) {
        if (type == GUIDE_TYPE_COMMERCE) {
            val uiParams: Map<String?, String?> = MeetingLog.buildParams(getConfSession())
            MeetingLog.logEvent("asr_guider_purchase_click", uiParams)
        }
        // getContext() must be an Activity here, or the cast throws ClassCastException.
        val activity: Activity = getContext() as Activity
        val url: String? = guideInfo.buttons?.firstOrNull()?.mobileSchema
        Navigator2.openUri(activity, Uri.parse(url), null)
    }

    /**
     * Shows the summary tip; the first call goes through queryTranscribe and shows the tip from
     * either callback, so a failed request still displays it.
     */
    private fun showActiveTips() {
        DebugLog.log(TAG, "showAsrActiveTipsInternal")
        if (!activeTipsShown) {
            activeTipsShown = true
            val conf = getConfSession() ?: return
            val asrService = conf.getAPI(AsrService::class.java)
            asrService?.queryTranscribe(FUNCTION_AI_AGENT, object : DDCallback<Boolean> {
                override fun onSuccess(success: Boolean) {
                    showSummaryTips()
                }

                override fun onFail(error: ConfError?) {
                    showSummaryTips()
                }
            })
        } else {
            showSummaryTips()
        }
    }

    /**
     * Builds the active-state tip text. Hosts (isHost(true)) get the source-specific message, with
     * a receiver link when the flag is on; others get the send-to text or the summary prompt.
     * Every branch uses GUIDE_TYPE, so an open popup is reused rather than rebuilt.
     */
    private fun showSummaryTips() {
        DebugLog.log(TAG, "showAsrActiveTipsInternal")
        // The callback from queryTranscribe can arrive after the activity is gone; this check
        // stops the popup from attaching to a dead window.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return
        }
        val conf: IConfSession = getConfSession() ?: return
        val asrService: AsrService? = conf.getAPI(AsrService::class.java)
        asrService ?: return
        val asrInfo: AsrService.AsrInfo = asrService.asrInfo ?: return

        if (getConfSession()?.getSelf()?.isHost(true) == true) {
            // source == 3 selects the dt_conf_ai_transcribe_started_by_org text; any other source
            // uses dt_conf_asr_summary_tips_send_to_v2.
            if (asrInfo.source == 3) {
                if (switchEnabled) {
                    // With the flag on, the message gets an empty argument and the receiver text
                    // from getReceiverDesc becomes a link that opens the receiver setting.
                    var info2 = getReceiverDesc(asrInfo, true)
                    showGuider(
                        GUIDE_TYPE, Doraemon.getContext().getString(
                            RingtoneStringIds.dt_conf_ai_transcribe_started_by_org, ""
                        ), info2, Runnable { openReceiverSetting() }
                    )
                } else {
                    // With the flag off, the receiver nickname goes into the message itself and no
                    // link is added.
                    var info = asrInfo.receiverNick
                    showGuider(
                        GUIDE_TYPE, Doraemon.getContext().getString(
                            RingtoneStringIds.dt_conf_ai_transcribe_started_by_org, info
                        ), null, null
                    )
                }
            } else {
                if (switchEnabled) {
                    var info = getReceiverDesc(asrInfo, true)

                    showGuider(
                        GUIDE_TYPE, Doraemon.getContext().getString(
                            RingtoneStringIds.dt_conf_asr_summary_tips_send_to_v2, ""
                        ), info, Runnable { openReceiverSettingAlt() }
                    )
                } else {
                    var receiverNick = asrInfo.receiverNick
                    showGuider(
                        GUIDE_TYPE, Doraemon.getContext().getString(
                            RingtoneStringIds.dt_conf_asr_summary_tips_send_to_v2,
                            receiverNick
                        ), null, null
                    )
                }
            }
        } else {
            if (switchEnabled) {
                // Non-hosts with the flag on get the receiver text inline and no link, since they
                // cannot change the receiver.
                var receiverDesc = getReceiverDesc(asrInfo, false)
                showGuider(
                    GUIDE_TYPE, Doraemon.getContext().getString(
                        RingtoneStringIds.dt_conf_asr_summary_tips_send_to_v2,
                        receiverDesc
                    ), null, null
                )
            } else if (asrInfo.hasSummary) {
                val prefix = Doraemon.getContext()
                    .getString(RingtoneStringIds.dt_conf_ai_transcribe_tips_has_summary_prefix)
                val suffix = Doraemon.getContext()
                    .getString(RingtoneStringIds.dt_conf_ai_transcribe_tips_has_summary_suffix)
                showGuider(
                    GUIDE_TYPE, prefix, suffix, Runnable { openLicenseSetting() }
                )
            } else {
                showGuider(
                    GUIDE_TYPE, Doraemon.getContext().getString(
                        RingtoneStringIds.dt_conf_asr_summary_tips_send_to_v2, asrInfo.receiverNick
                    ), null, null
                )
            }
        }
    }

    /**
     * Builds the receiver label. For receiverType 1, a host sees nick plus the dt_conf_initiator
     * text in parentheses (for example "X(" + text + ")"), and others see the nick alone. For any
     * other type, a host sees dt_conf_asr_send_to_all_member and others see conf_txt_you_flag.
     */
    fun getReceiverDesc(asrInfo: AsrService.AsrInfo, isHost: Boolean): String {
        var info2: String
        val string1: String
        if (asrInfo.receiverType == 1) {
            if (isHost) {
                info2 = asrInfo.receiverNick + "(" +
                        getContext().getString(RingtoneStringIds.dt_conf_initiator) + ")"
            } else {
                info2 = asrInfo.receiverNick
            }
        } else {
            if (isHost) {
                string1 =
                    getContext().getString(RingtoneStringIds.dt_conf_asr_send_to_all_member)
            } else {
                string1 =
                    getContext().getString(RingtoneStringIds.conf_txt_you_flag)
            }
            info2 = string1
        }
        return info2
    }

    /**
     * Logs the receiver click and opens the receiver setting; the session must still exist,
     * because of the non-null assertion.
     */
    private fun openReceiverSettingAlt() {
        val uiParams: Map<String?, String?> = MeetingLog.buildParams(getConfSession())
        MeetingLog.logEvent("asr_receiver_click", uiParams)
        ReceiverSettingNavigator.open(getContext(), getConfSession()!!)
    }

    /**
     * Opens the audio selector from the summary link.
     */
    private fun openLicenseSetting() {
        AudioManagerHelper.openAudioSelector(getContext(), getConfSession(), getActivity()?.getSupportFragmentManager(), true)
    }

    /**
     * Same flow as openReceiverSettingAlt, used for the source == 3 host tip.
     */
    private fun openReceiverSetting() {
        val uiParams: Map<String?, String?> = MeetingLog.buildParams(getConfSession())
        MeetingLog.logEvent("asr_receiver_click", uiParams)
        ReceiverSettingNavigator.open(getContext(), getConfSession()!!)
    }

    /**
     * Shows or reuses the single popup. A popup of another type is dropped first. A new one is
     * built only when none is held, and an existing popup of the same type keeps its old text and
     * is only shown again.
     */
    private fun showGuider(
        type: String,
        msg: String,
        btnInfo: String?,
        run: Runnable?,
    ) {
        DebugLog.log(TAG, "showGuider, type: $type")
        val activity = getActivity()
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        val conf = getConfSession() ?: return

        // Replacing across types: the old popup is dismissed without hide(), and both fields are
        // cleared before the new type is recorded.
        if (guidePopup != null && guideType != type) {
            guidePopup?.dismiss()
            guidePopup = null
            guideType = null
        }
        guideType = type

        if (guidePopup == null) {
            val newerGuideMgr = TeleNewerGuideController.getInstance(activity)
            val pop = TeleToolTipPopup(activity)
            // With no button text the message is plain. Otherwise the result is message + " " +
            // button, with the clickable span covering only the button text; for example "A" and
            // "B" give "A B", and the span covers "B".
            if (btnInfo.isNullOrEmpty()) {
                pop.setTipText(msg)
            } else {
                val span = SpannableStringBuilder(msg).append(" ")
                val spannableString = SpannableString(btnInfo)
                spannableString.setSpan(
                    GuideClickSpan(run, this),
                    0, btnInfo.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                pop.setTipText(span.append(spannableString))
                // LinkMovementMethod lets the ClickableSpan receive taps inside the tooltip text.
                pop.setTextMovementMethod(LinkMovementMethod.getInstance())
            }

            pop.initStyle()
            pop.setArrowDirection(7)
            pop.setAnchorView(rootView)
            pop.setAnchorOffset(ActivityUtils.dpToPx(activity, 5f))
            // Dismissing the popup by any means calls onGuiderDismiss, which clears the stored
            // state for its type.
            pop.setOnDismissListener {
                onGuiderDismiss()
            }

            // The show-once key contains the type, for example "has_shown_ai_summary_alert" +
            // "start_asr", so each guide type is tracked separately for this conference.
            guidePopup = newerGuideMgr.showGuide(
                pop, 108, null, ShowOnceConfig(
                    1, "has_shown_ai_summary_alert$type", conf
                ), true
            )
        }
        // Runs on every call, including when an existing popup was kept.
        guidePopup?.show(200)
    }

    /**
     * Shows the start guide only while the ASR state is Default; any other state softly dismisses
     * the tip and stops the animation.
     */
    private fun queryGuideInfo() {
        val conf = getConfSession()
        val asrService = conf?.getAPI(AsrService::class.java)
        val asrState = asrService?.asrInfo?.state
        if (asrState != AsrService.AsrState.Default) {
            dismissActiveTips(false)
            lottieView?.cancelAnimation()
            return
        }

        val result = guideInfoResult
        if (result != null) {
            val alertInfo = result.guideInfo?.alertInfo
            if (alertInfo != null) {
                MeetingLog.logEvent("asr_guider_start_show", MeetingLog.buildParams(getConfSession()))
                showAlert(GUIDE_TYPE_START, alertInfo)
            }
            return
        }
        // Without a held result, this requests the guide for the ai_agent function under a fresh
        // request id.
        val model = MoziMemberGuideInfoRequestModel()
        model.requestId = RpcHelper.generateRequestIdV3()
        model.functionId = FUNCTION_AI_AGENT
        DebugLog.log(TAG, "queryFunctionGuideInfo")
        ServiceLocator2.get<MoziConfMemberAppI>(MoziConfMemberAppI::class.java)
            .queryFunctionGuideInfo(model, object : LoadCallback<MoziMemberGuideInfoResult?>() {
                override fun onLoadSuccess(result: MoziMemberGuideInfoResult?) {
                    DebugLog.log(TAG, "queryFunctionGuideInfo success, has guideInfo : " + (result?.guideInfo != null))
                    // The success callback does not check attachment or store the result; an
                    // alert, when present, is shown through showGuider, which itself returns if
                    // the activity is no longer alive.
                    result?.guideInfo?.alertInfo?.let { guideInfo ->
                        MeetingLog.logEvent(
                            "asr_guider_start_show",
                            MeetingLog.buildParams(getConfSession())
                        )
                        showAlert(GUIDE_TYPE_START, guideInfo)
                    }
                }

                // A failed request is only logged and no popup appears.
                override fun onException(code: String?, message: String?, e: Throwable?) {
                    DebugLog.log(TAG, "queryFunctionGuideInfo failed, $code, $message")
                }
            })
    }

    /**
     * The default true hides, dismisses and forgets the popup; false dismisses it but keeps
     * guidePopup and guideType, so a later showGuider of the same type can reuse it.
     */
    private fun dismissActiveTips(clearState: Boolean = true) {
        dismissGuiderOfType(guideType, clearState)
    }

    /**
     * Passes clearState as both the force and clearState arguments of dismissGuider.
     */
    private fun dismissGuiderOfType(type: String?, clearState: Boolean) {
        dismissGuider(type, clearState, clearState)
    }

    private fun onGuiderDismiss() {
        dismissActiveTips()
    }

    /**
     * Does nothing unless a popup is held and its type equals the given type; force adds hide()
     * before dismiss(), and clearState forgets the popup.
     */
    private fun dismissGuider(type: String?, force: Boolean, clearState: Boolean) {
        DebugLog.log(TAG, "dismissAsrActiveTips $type, $force")
        if (guidePopup == null || guideType != type) {
            return
        }
        if (force) {
            guidePopup?.hide()
        }
        guidePopup?.dismiss()
        if (clearState) {
            guidePopup = null
            guideType = null
        }
    }

    /**
     * Hiding the component soft-dismisses the tip, keeping it ready to reappear on the next
     * refresh.
     */
    override fun onHide() {
        super.onHide()
        dismissActiveTips(false)
    }

    /**
     * Removes everything onAttach added; the member listener uses the same switchEnabled check, so
     * adding and removing stay paired.
     */
    override fun onRelease() {
        super.onRelease()
        getConfSession()?.removeConfStateListener(this)
        if (switchEnabled) {
            getConfSession()?.getSelf()?.removeStateChangeListener(this)
        }
        getConfSession()?.getAPI(AsrService::class.java)?.removeObserver(this)
        getConfSession()?.getAPI(AsrService::class.java)?.removeLicenseObserver(this)
        MCSViewState.of(getConfSession())?.removeListener(this)

        if (lottieView?.isAnimating() == true) {
            lottieView?.cancelAnimation()
        }
    }

    /**
     * Registers the listeners first and then refreshes, so the first layout matches the current
     * state.
     */
    override fun onAttach() {
        super.onAttach()
        getConfSession()?.addConfStateListener(this)
        if (switchEnabled) {
            getConfSession()?.getSelf()?.addStateChangeListener(this)
        }
        val asrService = getConfSession()?.getAPI(AsrService::class.java)
        asrService?.addObserver(this)
        asrService?.addLicenseObserver(this)
        MCSViewState.of(getConfSession())?.addListener(this)

        refreshState()
    }

    /**
     * With the flag off, only a change of state refreshes. With the flag on, a change of
     * receiverType while the state stays Active drops the summary popup so that it is rebuilt with
     * the new receiver text; other field changes within the same state do not refresh.
     */
    override fun onAsrInfoChange(
        oldAsrInfo: AsrService.AsrInfo,
        newAsrInfo: AsrService.AsrInfo,
    ) {
        var refresh = false;
        if (!switchEnabled) {
            if (oldAsrInfo.state != newAsrInfo.state) {
                refresh = true;
            }
        } else {
            if (oldAsrInfo.state == AsrService.AsrState.Active && newAsrInfo.state == AsrService.AsrState.Active) {
                if (oldAsrInfo.receiverType != newAsrInfo.receiverType) {
                    // The toast appears only when the new receiverType is 1, and it names the new
                    // receiver nickname.
                    if (newAsrInfo.receiverType == 1) {
                        ToastNotifier.get().commonNotify(
                            getContext().getString(
                                RingtoneStringIds.dt_conf_ai_agent_receiver_type_changed,
                                newAsrInfo.receiverNick
                            )
                        )
                    }
                    dismissGuider(GUIDE_TYPE, false, true)
                    refresh = true
                }
            } else if (oldAsrInfo.state != newAsrInfo.state) {
                refresh = true
            }
        }

        if (refresh) {
            refreshState()
        }
    }

    /**
     * A lock change on the view state refreshes, which hides or shows the row.
     */
    override fun onStateChange(state: MCSViewState) {
        refreshState()
    }

    /**
     * GUIDE_TYPE marks summary tips, GUIDE_TYPE_COMMERCE purchase alerts and GUIDE_TYPE_START
     * start guides; FUNCTION_AI_AGENT is the scene and function id sent with the ASR and guide
     * requests.
     */
    companion object {
        private const val TAG = "AsrUiComponent"
        private const val FUNCTION_AI_AGENT = "ai_agent"
        private const val GUIDE_TYPE = "asr_activated"
        private const val GUIDE_TYPE_COMMERCE = "asr_commerce"
        private const val GUIDE_TYPE_START = "start_asr"
    }

    /**
     * Only entering Running refreshes; other transitions are not handled by this listener.
     */
    override fun onStateChange(oldState: IConfSession.ConfState?, newState: IConfSession.ConfState?) {
        if (newState == IConfSession.ConfState.Running) {
            refreshState()
        }
    }

    /**
     * A role change changes the host branch and its texts, so the summary popup is dropped before
     * the refresh.
     */
    override fun onStateChange(event: ConfMember.StateChangeEvent?) {
        if (event?.stateType == ConfMember.StateType.Role) {
            dismissGuider(GUIDE_TYPE, false, true)
            refreshState()
        }
    }

    /**
     * Any license change refreshes, whatever its scene.
     */
    override fun onAsrLicenseChange(scene: String, license: MoziQueryLicenseInfoResultModel) {
        refreshState()
    }

    /**
     * Clickable link inside the tooltip; it reads the component's fields directly.
     */
    internal class GuideClickSpan(private val runnable: Runnable?, private val uiComponent: AsrUiComponent) :
            ClickableSpan() {
        override fun onClick(view: View) {
            runnable?.run()
            // After the action runs, with the flag on only a start guide closes, and with the flag
            // off any type except commerce closes.
            if (uiComponent.switchEnabled) {
                if (uiComponent.guideType == GUIDE_TYPE_START) {
                    uiComponent.dismissActiveTips()
                }
            } else {
                if (uiComponent.guideType != GUIDE_TYPE_COMMERCE) {
                    uiComponent.dismissActiveTips()
                }
            }
        }

        /**
         * Draws the link in the common blue without an underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.setColor(Doraemon.getContext().getResources().getColor(ColorResources.ui_common_blue1_color))
            ds.setUnderlineText(false)
        }
    }
}
