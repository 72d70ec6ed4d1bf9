/*
 * Connects a chat screen's rich input panel to the current conversation: it builds the toolbar
 * buttons, tracks the message being replied to or re-edited, and turns the panel's content into a
 * message. The send button goes through sendMessage to the host. sendRichText either sends a lone
 * image or video as a media message, or builds a SendRichTextParam that sendRichTextByType routes
 * to an immediate or a scheduled send. onSendCompleted then clears the input and the input pilot.
 * The replyInfo and editingMessage setters rebuild the toolbar and feed the pilot, the AI reply
 * manager and the reply guide tooltip. The helper observes the host lifecycle from construction,
 * and onDestroy releases its listeners, receiver and helpers.
 */
package com.alibaba.android.dingtalkim.chat.input

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.draft.IRichEditDraft
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonPlaceTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.IKeyboardCallback
import com.alibaba.android.dingtalkbase.widgets.views.richinput.OnRichInputClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.OnRichInputStateChangedListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType
import com.alibaba.android.dingtalkbase.widgets.views.richinput.VoiceMixInputListener
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.android.dingtalkim.audio.controller.ChatVoiceController
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.base.SendRichTextParam
import com.alibaba.android.dingtalkim.base.model.InputPilotActionType
import com.alibaba.android.dingtalkim.base.model.InputPilotContext
import com.alibaba.android.dingtalkim.base.model.InputPilotParam
import com.alibaba.android.dingtalkim.chat.BaseLifecycleObserverWrapper
import com.alibaba.android.dingtalkim.chat.draft.DraftModel
import com.alibaba.android.dingtalkim.chat.input.monitor.SendType
import com.alibaba.android.dingtalkim.chat.input.paste.IRichInputPasteHelper
import com.alibaba.android.dingtalkim.chat.input.paste.RichInputPasteHelper
import com.alibaba.android.dingtalkim.chat.input.pilot.IInputPilotHost
import com.alibaba.android.dingtalkim.chat.input.pilot.IInputPilotManager
import com.alibaba.android.dingtalkim.chat.input.pilot.InputPilotApi
import com.alibaba.android.dingtalkim.chat.input.pilot.InputPilotManager
import com.alibaba.android.dingtalkim.chat.input.pilot.aireply.AIReplyManager
import com.alibaba.android.dingtalkim.chat.input.pilot.aireply.AIReplySourceType
import com.alibaba.android.dingtalkim.chat.input.pilot.aireply.IAIReplyHost
import com.alibaba.android.dingtalkim.chat.input.pilot.aireply.guide.AIReplyGuideHelper
import com.alibaba.android.dingtalkim.chat.input.pilot.aireply.guide.IAIReplyGuideHost
import com.alibaba.android.dingtalkim.chat.input.pilot.base.OnInputPilotActionListener
import com.alibaba.android.dingtalkim.chat.input.pilot.model.InputPilotScene
import com.alibaba.android.dingtalkim.chat.input.pilot.msgreply.MsgReplyPilotGuideHelper
import com.alibaba.android.dingtalkim.chat.input.pilot.predict.RichInputPredictHelper
import com.alibaba.android.dingtalkim.chat.input.pilot.translate.TranslateContainerState
import com.alibaba.android.dingtalkim.chat.input.reedit.IMsgReEditorHost
import com.alibaba.android.dingtalkim.imtools.CallbackWrapper
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.imtools.ConversationUtils
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyHandler
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyInfo
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyUtils
import com.alibaba.android.dingtalkim.linkcard.RichTextToLinkCardUseCase
import com.alibaba.android.dingtalkim.models.idl.TranslateResult
import com.alibaba.android.dingtalkim.richtext.RichTextActionType
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper
import com.alibaba.android.dingtalkim.utils.IMDialogUtils
import com.alibaba.android.dingtalkim.voice.v3.OnNetStateChangeListener
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.laiwang.photokit.picker.PhotoPickResult
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.message.MessageBuilderParam
import unnamed.AIReplyConfig
import unnamed.ActionToast
import unnamed.ActivityUtils
import unnamed.AtRoleUtils
import unnamed.ChatFeatureFlags
import unnamed.ChatMarkdownReplyInfo
import unnamed.ChatMsgContext
import unnamed.ChatStatistics
import unnamed.ColorRes
import unnamed.ConfigCenter
import unnamed.ContextUtils
import unnamed.ConvFormatUtils
import unnamed.ConversationExtras
import unnamed.ConversationTypeUtils
import unnamed.DataCallback
import unnamed.DescUtils
import unnamed.DraftManager
import unnamed.EmotionTabModel
import unnamed.IdRes
import unnamed.ImCallbackSwitch
import unnamed.ImLogger
import unnamed.ImSwitch
import unnamed.MessageUtils
import unnamed.MsgReEditor
import unnamed.PermissionRequester
import unnamed.RecallRichTextCache
import unnamed.RichEditToolbarParam
import unnamed.RichInputRequestModel
import unnamed.RichInputUtils
import unnamed.RichText
import unnamed.RichTextExtraBuilder
import unnamed.RichTextPayloadUtils
import unnamed.SendMonitor
import unnamed.SendParamUtils
import unnamed.StatTracker
import unnamed.StringRes
import unnamed.ThemeUtil
import unnamed.TranslateUtils
import unnamed.UserPreferences
import unnamed.VoiceMixInputHelper

/**
 * Acts as the panel's click, state, send-status and keyboard listener, and as the InputPilotApi
 * listener registered under its own chatPageId. The host supplies the activity, conversation, chat
 * context and every send or UI action that is not done on the panel itself.
 */
@SuppressLint("ClickableViewAccessibility")
class ChatRichInputHelper(val host: IChatRichInputHost, private val richInputPanel: RichInputPanel) : BaseLifecycleObserverWrapper(), OnRichInputClickListener, OnRichInputStateChangedListener, RichEditText.OnSendStatusListener, IKeyboardCallback, InputPilotApi.InputPilotListener {

    /**
     * Outer receiver for the keyboard events this helper gets from the panel. It stays null until
     * setKeyboardCallback, and until then the events are dropped.
     */
    private var keyboardCallback: IKeyboardCallback? = null
    /**
     * Created on first use by getVoiceTranscribeHelper and nulled by releaseVoiceHelper, so any
     * later access builds a new instance.
     */
    private var voiceTranscribeHelper: VoiceMixInputHelper? = null

    /**
     * True when the latest assignment to replyInfo changed its value by equality. Assigning the
     * same reply again sets it to false.
     */
    private var replyInfoChanged: Boolean = false

    /**
     * 回复消息
     */
    var replyInfo: MarkdownReplyInfo? = null
        set(value) {
            // The old value is kept so the setter can tell whether a reply was added, removed or
            // swapped.
            val oldReplyInfo = field
            field = value
            replyInfoChanged = oldReplyInfo != value
            // The toolbar is rebuilt only when reply presence flips between null and non-null,
            // because buildToolbarButtons hides the timing and mute buttons while a reply is set.
            // Swapping one reply for another keeps the current buttons.
            if (oldReplyInfo == null && value != null || oldReplyInfo != null && value == null) {
                refreshToolbarButtons()
            }
            // These steps run on every assignment, including null. The pilot is first prepared for
            // the MSG_REPLY scene. resetInputPilot restarts it only while the AI button is
            // selected and the input is active, and the tooltip check comes last.
            preparePilotForReply()
            resetInputPilot()
            updateReplyGuideTooltip()
        }

    /**
     * Holds the last value given to applyRichInputParam.
     */
    private var richInputParam: RichInputParam? = null

    /**
     * 重新编辑的消息
     */
    private var editingMessage: Message? = null
        set(value) {
            val oldEditingMessage = field
            field = value
            if (oldEditingMessage == null && value != null || oldEditingMessage != null && value == null) {
                refreshToolbarButtons()
            }
        }

    /**
     * Captured once at construction from the host. All dialogs, toasts, strings and the local
     * broadcast receiver use this instance.
     */
    private var activity: DingtalkBaseActivity = host.getDingtalkActivity()
    /**
     * Built once from the activity and sent as mPayload with every rich text message from this
     * helper.
     */
    private val payloadKey: String = RichTextPayloadUtils.buildPayload(activity)

    /**
     * Stays null when neither AI pilot eligibility nor input translate applies. Every use goes
     * through a null-safe call or getPilotManager.
     */
    private var inputPilotManager: IInputPilotManager? = null
    private var stateChangedListener: OnRichInputStateChangedListener? = null
    /**
     * Bottom padding of the message list saved before the voice panel animation. A non-null value
     * tells updateStatusBar to animate back to it and then clear it.
     */
    private var savedListPaddingBottom: Int? = null
    /**
     * These switches are read once at construction, so changing them later does not affect this
     * instance.
     */
    private val replyEditAllowed = ImSwitch.isReEditPlainMsgEnabled()
    private val msgReplyPilotEnabled = ImSwitch.isMsgReplyPilotEnabled()
    private val inputPolishEnabled = ImSwitch.isInputPolishEnabled()

    private val customDraftEnabled = ImSwitch.isCustomDraftEnabled()
    /**
     * Identity hash of this instance. It is the key used to register with and unregister from
     * InputPilotApi, and it is handed to the pilot manager.
     */
    private val chatPageId = hashCode().toString()
    /**
     * Null means AI pilot eligibility has not been computed yet. isAiPilotEligible fills it once
     * and reuses it afterwards.
     */
    private var msgReplyEnabledCache: Boolean? = null
    /**
     * Set when a voice touch hid a visible pilot. updateStatusBar shows the pilot again and clears
     * the flag.
     */
    private var pendingShowPilot = false
    //原消息回复引导
    private var msgReplyGuideHelper: MsgReplyPilotGuideHelper? = null
    private val linkCardEnabled = ImSwitch.isRichTextLinkCardEnabled()
    private val voiceMixEnabled = ImSwitch.isVoiceMixEnabled()

    /**
     * Lazy so that it is first built inside init through setToolbar, after atTextWatcher and the
     * other fields declared below it are set. At that point replyInfo and editingMessage are still
     * null, so the toolbar starts with the new-message buttons.
     */
    private val toolbarParam: RichEditToolbarParam by lazy {
        RichEditToolbarParam().apply {
            setButtonConfigs(buildToolbarButtons())
            // Returning false leaves long presses unconsumed.
            setOnButtonLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    return false
                }
            })
            setAtEnabled(ConversationExtras.isAtEnabled(conversation))

            // The at button and text typed into the panel share one watcher, so both paths fill
            // the same at maps.
            setOnAtClickListener { atTextWatcher.onAtButtonClick() }
            setOnSendClickListener { sendMessage() }
            setOnVoiceButtonTouchListener { v, event -> onToolbarVoiceTouch(v, event) }
            setEmotionData(host.getEmotionTabModels())
            setEmotionSearchEnabled(host.enableEmotionSearch())
            setEmotionStoreEnabled(host.enableEmotionStore())
            setAddAppViews(host.getAddAppViews())
            setOnShowTimingInfoClickListener { onShowTimingClicked() }
            // Hint text shown for the timing info; a tap on that info opens the scheduled-messages
            // page.
            val timingText: String = ContextUtils.getString(activity, StringRes.dt_im_rich_edit_timing_bottom_text)
            setTimingInfoHint(timingText)

            setOnAIButtonSelectedChangeListener { notifyAIButtonSelected() }
            setRichTextCopyHelperProvider { getRichTextCopyHelper() }
            // Building this listener creates the voice transcribe helper early. Network state
            // changes reach this helper through NetStateChangeAdapter.
            setVoiceMixInputListener(getVoiceMixInputListener(NetStateChangeAdapter(this@ChatRichInputHelper)))
        }
    }

    /**
     * In a restricted chat the watcher takes its conversation from the chat config instead of from
     * the host. A tap that would open the at picker can be vetoed by host.interceptNav2At.
     */
    private val atTextWatcher: RichInputAtTextWatcher = RichInputAtTextWatcher(host.getChatMsgContext(), object : RichInputAtTextWatcher.IAtTextWatcherHost {
        override fun conversation(): Conversation? {
            return if (isRestrictedChat) host.getChatMsgContext()?.chatConfig?.getConversation() else host.getConversation()
        }

        override fun activity(): DingtalkBaseActivity {
            return this@ChatRichInputHelper.activity
        }
    }, richInputPanel, object : RichInputAtTextWatcher.OnInterceptNav2AtListener {
        override fun onInterceptNav2At(conversation: Conversation?): Boolean {
            return host.interceptNav2At(conversation)
        }
    })
    private val predictEnabled = RichInputUtils.isPredictEnabled()
    private var predictHelper: RichInputPredictHelper? = null
    /**
     * Forwards focus changes to the predict helper, which exists only when prediction is enabled,
     * and to the pilot manager when there is one.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        predictHelper?.onFocusChange(v, hasFocus)
        inputPilotManager?.onFocusChange(v, hasFocus)
    }

    /**
     * 自定义草稿
     */
    private val richEditDraft = object : IRichEditDraft {
        override fun saveDraft(text: String?) {
            // A null or empty text saves nothing and only shows a toast.
            if (text.isNullOrEmpty()) {
                ActivityUtils.showToastRes(StringRes.dt_im_chat_draft_saving_input_is_empty)
                return
            }
            // Read before saving so the toast can say the draft was updated rather than newly
            // saved.
            val hasDraft = hasDraft()
            DraftModel().apply {
                richDraftText = text
                atUidMap = host.getAtUidMap()
                atRoleIdMap = host.getAtRoleMap()
            }.run {
                DraftManager.getInstance().saveDraft(conversation, this)
            }
            showDraftSavedToast(hasDraft)
        }

        // The at maps are handed to the host before the text is returned, so mentions in the
        // restored text can be resolved. The finally block deletes the stored draft even when
        // loading or appendAtInfo throws or finds nothing.
        override fun loadDraft(): String? {
            return try {
                val draftModel = DraftManager.getInstance().loadDraft(conversation)
                host.appendAtInfo(draftModel?.atUidMap, draftModel?.atRoleIdMap)
                draftModel?.richDraftText
            } finally {
                // the draft is consumed once it has been loaded
                DraftManager.getInstance().removeDraft(conversation)
            }
        }

        override fun hasDraft(): Boolean {
            return DraftManager.getInstance().hasDraft(conversation)
        }

        // The toast's action button clears the input, reply and quote through resetInputState.
        fun showDraftSavedToast(hasDraft: Boolean) {
            val toastText: String = if (hasDraft) {
                ContextUtils.getString(activity, StringRes.dt_im_rich_input_draft_updated)
            } else {
                ContextUtils.getString(activity, StringRes.dt_im_rich_input_draft_saved)
            }
            val listener: View.OnClickListener = View.OnClickListener { resetInputState() }
            val options = ActionToast.Options()

            options.text = toastText
            options.showAction = true
            options.actionText = ContextUtils.getString(activity, StringRes.dt_im_rich_input_clear_content)
            options.onActionClick = listener
            options.iconFont = ContextUtils.getString(activity, StringRes.icon_checkbox_fill)
            options.iconColor = ContextUtils.getColor(activity, ColorRes.ui_common_blue1_color)
            ActionToast.show(activity, options)
        }
    }

    /**
     * Lazy, but built in init by the pasteHelper.init() call. The adapter gives the paste helper
     * access to this helper's panel, activity and send path.
     */
    private val pasteHelper: IRichInputPasteHelper by lazy {
        RichInputPasteHelper(RichInputPasteHostAdapter(this))
    }

    /**
     * Maps pilot results onto the panel. onReplace swaps the whole content, onInsert puts text at
     * the current selection, and onClose resets the pilot and deselects the AI button.
     */
    private val pilotActionListener = object : OnInputPilotActionListener {
        override fun onUndo() {
            richInputPanel.undo()
        }

        override fun onTranslate(state: TranslateContainerState, data: TranslateResult?) {
            super.onTranslate(state, data)
        }

        override fun onReplace(payloadV2: String) {
            richInputPanel.setRichText(payloadV2)
        }

        override fun onInsert(payloadV2: String) {
            richInputPanel.insertRichText(payloadV2, richInputPanel.selection)
        }

        override fun onStartPilot() {
            super.onStartPilot()
        }

        override fun onClose() {
            resetPilotState()
        }

        override fun onExpand() {
            richInputPanel.enterFullScreen()
        }
    }

    /**
     * Built on first use by reeditMessage for non-rich messages, or by buildAtSpannable.
     */
    private val msgReEditor: MsgReEditor by lazy {
        createMsgReEditor()
    }

    private var aiReplyManager: AIReplyManager? = null
    private var aiReplyGuideHelper: AIReplyGuideHelper? = null
    /**
     * Shared with AIReplyManager through the IAIReplyHost callbacks and cleared in
     * onSendCompleted, so each send starts with no AI reply loaded.
     */
    private var aiReplyLoaded = false

    /**
     * Recomputed on every access: the chat context's owner when one exists, otherwise the
     * activity. The observer registration, the callback wrappers and onDestroy all use it.
     */
    private val lifecycleOwner: LifecycleOwner
        get() = host.getChatMsgContext()?.lifecycleOwner ?: activity

    /**
     * Read from the host on every access, never cached here.
     */
    private val conversation: Conversation?
        get() = host.getConversation()

    /**
     * The observer is added first so onDestroy is delivered. The panel is then set up with
     * background, request model, toolbar and listeners before the optional helpers are created.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        richInputPanel.setKeyboardCallback(this)

        // With the chat input background switch off, the theme's input color is used. With it on,
        // the chat config's color is used when set, and the theme color otherwise.
        if (!ImSwitch.isChatInputBackgroundEnabled()) {
            richInputPanel.setBackgroundColor(ThemeUtil.getInputBackgroundColor(activity))
        } else {
            val backgroundColor = host.getChatMsgContext()?.chatConfig?.getBackgroundColor()
            if (backgroundColor != null) {
                richInputPanel.setBackgroundColor(backgroundColor)
            } else {
                richInputPanel.setBackgroundColor(ThemeUtil.getInputBackgroundColor(activity))
            }
        }
        // The same map, built from all-null arguments, serves as both the extra headers and the
        // extra params of the panel's requests.
        val requestParams: Map<String, String> = ConvFormatUtils.buildRequestParams(null, null, null)
        val requestModel: RichInputRequestModel = RichInputRequestModel().apply {
            setExtraHeaders(requestParams)
            setExtraParams(requestParams)
        }
        richInputPanel.setRequestModel(requestModel)
        richInputPanel.setToolbar(toolbarParam)
        richInputPanel.setOnSendStatusListener(this)
        richInputPanel.setOnRichInputClickListener(this)
        richInputPanel.setOnRichInputStateChangedListener(this)
        richInputPanel.addTextWatcher(atTextWatcher)
        // The at watcher's receiver is registered here and unregistered in onDestroy, both through
        // the same captured activity.
        LocalBroadcastManager.getInstance(activity).registerReceiver(atTextWatcher.atReceiver, IntentFilter("com.workapp.choose.people.from.group.member"))
        if (predictEnabled) {
            predictHelper = RichInputPredictHelper(host.getChatMsgContext(), this, richInputPanel)
        }
        richInputPanel.setOnInputFocusChangeListener(focusChangeListener)
        if (customDraftEnabled) {
            richInputPanel.setCustomDraft(richEditDraft)
        }
        // Taps on an inserted image or video open a preview of its file path.
        richInputPanel.setOnRichEditImageClickListener { openImageUrl(it.filePath) }
        richInputPanel.setOnRichEditVideoClickListener { openVideoUrl(it.filePath) }
        richInputPanel.setTextToLinkConverter(TextToLinkConverter())

        // Also builds the lazy paste helper.
        pasteHelper.init()

        initVoiceTouchListener()
        // Does nothing when shouldShowPilot is false; getPilotManager retries it later.
        initInputPilot()

        // AI reply is wired only when the config enables it for this conversation. Otherwise
        // aiReplyManager and aiReplyGuideHelper stay null and every use of them is a null-safe
        // no-op.
        if (AIReplyConfig.isEnabled(conversation)) {
            richInputPanel.setAIReplyEnabled(true)
            val aiReplyHost: IAIReplyHost = object : IAIReplyHost {
                override fun getChatMsgContext(): ChatMsgContext? {
                    return this@ChatRichInputHelper.host.getChatMsgContext()
                }

                override fun conversation(): Conversation? {
                    return this@ChatRichInputHelper.host.getConversation()
                }

                override fun getReplyMsgId(): Long {
                    return this@ChatRichInputHelper.getReplyMsgId()
                }

                override fun isAIReplyLoaded(): Boolean {
                    return this@ChatRichInputHelper.aiReplyLoaded
                }

                override fun setAIReplyLoaded(loaded: Boolean) {
                    this@ChatRichInputHelper.aiReplyLoaded = loaded
                }

            }
            aiReplyManager = AIReplyManager(aiReplyHost, richInputPanel)

            aiReplyGuideHelper = AIReplyGuideHelper(object : IAIReplyGuideHost {
                override fun getChatMsgContext(): ChatMsgContext? {
                    return this@ChatRichInputHelper.host.getChatMsgContext()
                }

                override fun getActivity(): DingtalkBaseActivity {
                    return this@ChatRichInputHelper.host.getDingtalkActivity()
                }

                override fun canShowAIReplyGuide(): Boolean {
                    return this@ChatRichInputHelper.host.canShowAIReplyGuide()
                }

                override fun getConversation(): Conversation? {
                    return this@ChatRichInputHelper.host.getConversation()
                }

            }, richInputPanel)
        }
    }

    /**
     * Null while the toolbar has no AI button.
     */
    private fun getAiButton(): BaseRichEditButton? {
        return richInputPanel.getToolbarButton(RichEditButtonTypeEnum.AI)
    }

    private fun openImageUrl(url: String) {
        RichInputUtils.previewImage(host.getActivity(), url)
    }

    private fun openVideoUrl(url: String) {
        RichInputUtils.previewVideo(host.getActivity(), url)
    }

    /**
     * Only ACTION_DOWN is handled; other actions return false and stay unconsumed. A blocked voice
     * state or a missing controller consumes the touch without recording. If the pilot was visible
     * it is hidden and remembered in pendingShowPilot. When the controller does not consume the
     * touch, the panel is sized to the voice panel height on the next frame with auto-resize off;
     * updateStatusBar later puts the height back to WRAP_CONTENT.
     */
    private fun onToolbarVoiceTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }
        if (voiceInputBlockedState()) {
            return true
        }
        if (shouldShowPilot()) {
            pendingShowPilot = getPilotManager()?.isPilotShowing() == true
            inputPilotManager?.hidePilot()
        }
        val controller = host.getChatVoiceController() ?: return true
        val onTouch = controller.onTouch(view, event)
        if (!onTouch) {
            richInputPanel.post {
                richInputPanel.setAutoResize(false)
                richInputPanel.layoutParams.height = controller.getVoicePanelHeight()
                richInputPanel.requestLayout()
            }
        }
        return onTouch
    }

    /**
     * Opens a schedule-messages web page for this conversation. The new-page switch chooses
     * between the editor page and the older page, and both carry the conversation id as cid.
     */
    private fun onShowTimingClicked() {
        val cid = host.getConversation().conversationId()
        val url: String = if (ImSwitch.isNewScheduleMsgPageEnabled()) {
            buildEditorUrl(cid)
        } else {
            "https://n.example/frontend/h5-modal-collection/scheduleMsgs/index.html?dd_darkmode=true&cid=$cid&dd_mini_app_id=YOUR_MINI_APP_ID"
        }
        val uri = Uri.parse(url)
        MainModuleInterface.getInterfaceImpl().openUrl(activity, uri, null)
    }

    /**
     * Only the conversation id varies in the returned URL; the other query flags are fixed.
     */
    private fun buildEditorUrl(cid: String): String {
        return "https://n.example/frontend/web-modal-collection/index/index.html?dd_darkmode=true&dd_progress=false&dt_editor=true&dd_hide_multi_task=true&dd_share=false&showmenu=false&cid=$cid"
    }

    /**
     * Voice touches from the panel pass through the RECORD_AUDIO permission check before
     * handleVoiceTouch.
     */
    private fun initVoiceTouchListener() {
        richInputPanel.setVoiceOnTouchListener { v, event -> onActivityPermissionResult(v, event) }
    }

    /**
     * Returns early when neither AI pilot nor input translate applies. Otherwise it registers for
     * InputPilotApi callbacks under chatPageId, then creates the manager with a host that reads
     * state from this helper, and attaches the action listener.
     */
    private fun initInputPilot() {
        if (!shouldShowPilot()) {
            return
        }
        InputPilotApi.getInstance().registerListener(chatPageId, this)
        val manager = InputPilotManager(object : IInputPilotHost {
            override fun getActivity(): DingtalkBaseActivity {
                return this@ChatRichInputHelper.activity
            }

            override fun getChatMsgContext(): ChatMsgContext? {
                return host.getChatMsgContext()
            }

            override fun getChatPageId(): String {
                return this@ChatRichInputHelper.chatPageId
            }

            override fun getConversation(): Conversation? {
                return this@ChatRichInputHelper.conversation
            }

            override fun getTranslateMessageId(): Long {
                return host.getTranslateMessageId()
            }

            override fun getInputRichText(): String {
                // The pilot reads the panel content as its serialized payload string, not as plain
                // text.
                return this@ChatRichInputHelper.richInputPanel.richText.toPayload().toString()
            }

            override fun getInputText(): String {
                return this@ChatRichInputHelper.richInputPanel.getText().toString()
            }

            override fun isRichText(): Boolean {
                // True when the panel holds any rich content.
                return !this@ChatRichInputHelper.richInputPanel.richText.isEmpty()
            }

            override fun isInputPolishEnable(): Boolean {
                return this@ChatRichInputHelper.inputPolishEnabled
            }

            override fun isMsgReplyPilotEnable(): Boolean {
                return this@ChatRichInputHelper.msgReplyPilotEnabled
            }

            override fun isInputTranslateEnable(): Boolean {
                return this@ChatRichInputHelper.host.isInputTranslateEnable()
            }

            override fun isInputActive(): Boolean {
                return this@ChatRichInputHelper.isInputActiveState(this@ChatRichInputHelper.richInputPanel.getState())
            }

            override fun openInputPanel(delayTime: Long) {
                this@ChatRichInputHelper.richInputPanel.openInputPanelWithDelay(delayTime)
            }

            override fun send() {
                this@ChatRichInputHelper.sendMessage()
            }

            override fun isAIButtonSelected(): Boolean {
                return this@ChatRichInputHelper.isAIButtonSelected()
            }

            override fun getReplyMsgId(): Long {
                return this@ChatRichInputHelper.getReplyMsgId()
            }
        }, richInputPanel)
        manager.setOnActionListener(pilotActionListener)
        inputPilotManager = manager
    }

    /**
     * Retries initialization on each call while the manager is null. Because shouldShowPilot also
     * checks the host's live translate flag, enabling translate later can create the manager on a
     * later call.
     */
    private fun getPilotManager(): IInputPilotManager? {
        if (inputPilotManager == null) {
            initInputPilot()
        }
        return inputPilotManager
    }

    /**
     * Only ActiveNormal and ActiveFullScreen count as active; every other state is treated as
     * closed.
     */
    fun isInputActiveState(state: RichInputState) = state == RichInputState.ActiveNormal || state == RichInputState.ActiveFullScreen
    private fun isNormalState(state: RichInputState) = state == RichInputState.ActiveNormal

    /**
     * Idempotent once the helper exists. When the toolbar has no AI button to anchor to, nothing
     * is created and the next call tries again.
     */
    fun initReplyGuideHelper() {
        if (msgReplyGuideHelper != null) {
            return
        }
        val guideHost = object : MsgReplyPilotGuideHelper.IReplyGuideHost {
            override val anchorView: View?
                get() = getAiButton()
            override val context: Context
                get() = host.getActivity()
        }
        ImLogger.log(TAG, "anchorView  = null in initReplyGuideTooltipHelper")

        if (guideHost.anchorView == null) {
            return
        }
        msgReplyGuideHelper = MsgReplyPilotGuideHelper(guideHost)
    }

    /**
     * Called after every replyInfo assignment and every panel state change. The tooltip shows only
     * while a reply is set, the input is active and the preference allows it.
     */
    private fun updateReplyGuideTooltip() {
        initReplyGuideHelper()
        if (canShowReplyGuideTooltip()) {
            msgReplyGuideHelper?.showTooltip()
        }
    }

    /**
     * A conversation with a hidden toolbar gets an empty list. For a new message with no reply in
     * a normal chat the order is VOICE, VOICE_MIX if enabled, AT if enabled, LITERAL, IMAGE,
     * EMOTION, then TIMING and MUTE in full screen only.
     */
    private fun buildToolbarButtons(): List<RichEditButtonConfig> {
        val list = mutableListOf<RichEditButtonConfig>()
        if (ConversationUtils.isRichInputToolbarHidden(conversation)) {
            return list
        }
        // The result is ignored here; the call fills msgReplyEnabledCache.
        isAiPilotEligible()

        list.add(RichEditButtonConfig(RichEditButtonTypeEnum.VOICE))

        if (voiceMixEnabled) {
            list.add(RichEditButtonConfig(RichEditButtonTypeEnum.VOICE_MIX))
        }

        if (ConversationExtras.isAtEnabled(conversation)) {
            list.add(RichEditButtonConfig(RichEditButtonTypeEnum.AT))
        }

        // The run block returns Unit and never null, so the elvis branch runs only when
        // editingMessage is null. When editing a non-rich message with replyEditAllowed off, no
        // base buttons are added and only voice and at remain.
        editingMessage?.run {
            if (MessageUtils.isRichTextMessage(this) || replyEditAllowed) {
                addBaseButtons(list)
            }
        } ?: run {
            addBaseButtons(list)
            if (!hasReplyInfo && !isSecretConversation && !isRestrictedChat) {
                // Timing and mute appear only in full screen, and not while replying, in a secret
                // conversation or in a restricted chat.
                list.add(RichEditButtonConfig(RichEditButtonTypeEnum.TIMING, RichEditButtonPlaceTypeEnum.FullscreenOnly))
                list.add(RichEditButtonConfig(RichEditButtonTypeEnum.MUTE, RichEditButtonPlaceTypeEnum.FullscreenOnly))
            }
        }

        return list
    }

    /**
     * When replying to a media message with the reply-media switch on, only EMOTION is added; text
     * style and image buttons are left out.
     */
    private fun addBaseButtons(list: MutableList<RichEditButtonConfig>) {
        val isReplyMediaMessage = ImSwitch.isReplyMediaOptEnabled() && isReplyMediaMessage()
        if (!isReplyMediaMessage) {
            list.add(RichEditButtonConfig(RichEditButtonTypeEnum.LITERAL))
            list.add(RichEditButtonConfig(RichEditButtonTypeEnum.IMAGE))
        }
        list.add(RichEditButtonConfig(RichEditButtonTypeEnum.EMOTION))
    }

    /**
     * Returns false when there is nothing the rules allow sending. Returns true when the send is
     * handled, including the media shortcuts and the over-length toast.
     */
    fun sendRichText(): Boolean {
        val richText = richInputPanel.richText
        val message = editingMessage
        if (message != null) {
            // With replyEditAllowed on, a non-rich message can be re-edited but not saved empty.
            // With it off, only rich text messages can be re-edited and sent.
            if (replyEditAllowed) {
                if (!MessageUtils.isRichTextMessage(message) && richText.isEmpty()) {
                    return false
                }
            } else if (!MessageUtils.isRichTextMessage(message)) {
                return false
            }
        } else {
            // A new message needs content, a schedule time or an active rich text mode; otherwise
            // nothing is sent.
            if (richText.isEmpty() && timingTimestamp <= 0L && !isRichTextActive) {
                return false
            }
            // A lone image with no schedule, rich mode, reply or restriction goes out as an image
            // message. A missing image or an empty path falls through to the rich text send.
            if (canSendAsImageMsg(richText)) {
                val firstImageInfo = richInputPanel.firstImageInfo
                if (firstImageInfo != null) {
                    val filePath = firstImageInfo.filePath
                    if (!filePath.isNullOrEmpty()) {
                        ImLogger.log(TAG, "only one image, send as image msg, filePath:$filePath")
                        host.sendPictures(listOf(filePath), firstImageInfo.isOriginal)
                        SendMonitor.reportMediaSend(host.getChatMsgContext(), SendType.SINGLE_IMAGE)
                        onSendCompleted()
                        return true
                    }
                }
            }
            // Same shortcut for a lone video, gated by its own switch.
            if (canSendAsVideoMsg(richText)) {
                val firstVideoInfo = richInputPanel.firstVideoInfo
                if (firstVideoInfo != null) {
                    val filePath = firstVideoInfo.filePath
                    if (!filePath.isNullOrEmpty()) {
                        ImLogger.log(TAG, "only one video, send as video msg, filePath:$filePath")
                        host.sendVideo(firstVideoInfo)
                        SendMonitor.reportMediaSend(host.getChatMsgContext(), SendType.SINGLE_VIDEO)
                        onSendCompleted()
                        return true
                    }
                }
            }
        }
        val text = richInputPanel.getText().toString()
        // The plain-text length is checked against the conversation limit. Going over it shows a
        // toast and returns true without sending, so the input is kept for the user to shorten.
        if (text.length > ConversationExtras.getRichTextMaxCount()) {
            DtToastTool.showToast(ContextUtils.getString(activity, StringRes.dt_im_richtext_max_char_count_tips), 0)
            SendMonitor.reportExceedMaxCount()
            return true
        }
        // Only the mentions still present in the text are copied out of the host's at maps.
        val atUidMap = HashMap<Long, String>()
        ConversationExtras.collectAtUids(text, host.getAtUidMap(), atUidMap)
        val atRoleMap = HashMap<Long, String>()
        AtRoleUtils.collectAtRoles(text, host.getAtRoleMap(), atRoleMap)
        val content = richText.toModel(true)
        // The translated description is used only when translation is on and the pilot has one;
        // otherwise the rich text's own description is normalized.
        val translateEnabled = TranslateUtils.isTranslateEnabled(conversation) && host.isInputTranslateEnable()
        val translatedDesc = if (translateEnabled) inputPilotManager?.getDesc() else null
        val desc = DescUtils.normalize(translatedDesc ?: richText.getDesc())
        val param = SendRichTextParam()
        // The EDIT_MSG action, the DLP status and a non-zero mMid are set only when editing. A new
        // message gets a null action, an empty DLP status and mMid 0.
        param.mAction = if (editingMessage != null) RichTextActionType.EDIT_MSG.getAction() else null
        param.mDesc = desc
        param.mPayload = payloadKey
        param.mPayloadV2 = content.toString()
        param.mAtUidMap = atUidMap
        param.mAtRoleMap = atRoleMap
        val translateExtension = if (translateEnabled) host.getTranslateExtension(getTargetLanguage()) else null
        param.mExtra = RichTextExtraBuilder.build(desc, isRichTextActive, translateExtension)
        val editing = editingMessage
        param.mDlpStatus = if (editing != null) MessageUtils.getDlpStatus(editing).toString() else ""
        // 0 when there is no reply.
        param.mReferMid = getReplyMsgId()
        param.mMid = editingMessage?.messageId() ?: 0L
        // Runs before the actual send. While editing it passes the message to the AI reply
        // manager's edit handling; otherwise it notifies the manager about the outgoing rich text.
        dispatchRichText(param)
        // With link cards enabled the send waits for the use case's callback, so sendRichText has
        // already returned true while the message is still pending.
        if (linkCardEnabled) {
            RichTextToLinkCardUseCase(conversation).execute(content) {
                sendRichTextByType(param)
            }
        } else {
            sendRichTextByType(param)
        }
        return true
    }

    /**
     * The send goes through the IM interface. The callback is tied to the lifecycle owner when the
     * lifecycle callback switch is on, and to the activity otherwise.
     */
    private fun sendRichTextMessage(param: SendRichTextParam) {
        val innerCallback: DataCallback<Message> = object : DataCallback<Message> {
            // The input was already reset when the send started, so success only logs and
            // reports.
            override fun onDataReceived(message: Message?) {
                ImLogger.log(TAG, "sendRichTextMessage success, mid:" + message?.messageId())
                SendMonitor.reportSendSuccess(false)
            }

            // Shows the server's reason when it has one, otherwise an error toast built from the
            // code. The input has already been cleared, so the content is not restored.
            override fun onException(code: String?, reason: String?) {
                ImLogger.log(TAG, "sendRichTextMessage exception, code:$code, reason:$reason")
                if (!TextUtils.isEmpty(reason)) {
                    ActivityUtils.showToast(reason)
                } else {
                    ActivityUtils.showErrorToast(code, reason)
                }
                SendMonitor.reportSendFailed(false, code, reason)
            }
        }
        if (ImCallbackSwitch.isLifecycleCallbackEnabled()) {
            IMInterface.getInterfaceImpl().sendRichTextMessage(conversation, param, CallbackWrapper.wrapWithLifecycle(lifecycleOwner, innerCallback))
        } else {
            IMInterface.getInterfaceImpl().sendRichTextMessage(conversation, param, CallbackWrapper.wrap(activity, innerCallback))
        }
    }

    /**
     * Creates the voice transcribe helper if needed and takes its listener.
     */
    private fun getVoiceMixInputListener(voiceMixStateListener: OnNetStateChangeListener): VoiceMixInputListener {
        return getVoiceTranscribeHelper().getVoiceMixInputListener(voiceMixStateListener)
    }

    fun setVoiceMixState(show: Boolean) {
        getVoiceTranscribeHelper().setVoiceMixState(show)
    }

    /**
     * Built on first use from the activity, the panel and the host's transcribe view.
     * releaseVoiceHelper drops it.
     */
    private fun getVoiceTranscribeHelper(): VoiceMixInputHelper {
        if (voiceTranscribeHelper == null) {
            voiceTranscribeHelper = VoiceMixInputHelper.create(activity, richInputPanel, host.getChatVoiceTranscribeView())
        }
        return voiceTranscribeHelper!!
    }

    /**
     * Unlike the immediate send, the input is cleared only in the success callback. A failure
     * dismisses the dialog, shows the reason and keeps the content for another try.
     */
    private fun sendScheduleMessage(param: SendRichTextParam) {
        //调用定时发送IDL
        IMDialogUtils.showLoadingDialog(activity, 300L)
        val originCB: DataCallback<String> = object : DataCallback<String> {
            override fun onDataReceived(scheduleMsgId: String?) {
                IMDialogUtils.dismissLoadingDialog(activity)
                ImLogger.log(TAG, "sendScheduleMessage success, scheduleMsgId:$scheduleMsgId")
                // Posted to the UI thread because onSendCompleted touches views and the callback
                // thread is not fixed here.
                this@ChatRichInputHelper.postSendCompleted()
                SendMonitor.reportSendSuccess(true)
            }

            override fun onException(code: String?, reason: String?) {
                IMDialogUtils.dismissLoadingDialog(activity)
                ImLogger.log(TAG, "sendScheduleMessage exception, code:$code, reason:$reason")
                if (!TextUtils.isEmpty(reason)) {
                    ActivityUtils.showToast(reason)
                } else {
                    ActivityUtils.showErrorToast(code, reason)
                }
                SendMonitor.reportSendFailed(true, code, reason)
            }
        }

        // The chat V2 path uses ChatMessageSender with the unwrapped callback and returns early.
        if (ChatFeatureFlags.isChatV2Enabled()) {
            ChatMessageSender(conversation).sendScheduleMessage(param, originCB)
            return
        }

        if (ImCallbackSwitch.isLifecycleCallbackEnabled()) {
            IMInterface.getInterfaceImpl().sendScheduleRichTextMessage(conversation, param, CallbackWrapper.wrapWithLifecycle(lifecycleOwner, originCB))
        } else {
            IMInterface.getInterfaceImpl().sendScheduleRichTextMessage(conversation, param, CallbackWrapper.wrap(activity, originCB))
        }
    }

    /**
     * The chat V2 path hands the bundle to RichInputUtils. Otherwise only PhotoPickResult items
     * with a non-empty url are kept. A null bundle or an empty result list returns early, but a
     * list whose items are all filtered out still calls insertImages with an empty list.
     */
    fun handleActivityResultInternal(bundle: Bundle?) {
        if (ChatFeatureFlags.isChatV2Enabled()) {
            RichInputUtils.handlePickedPhotos(richInputPanel, bundle)
            return
        }
        if (bundle == null) {
            return
        }
        val resultList = bundle.getSerializable("com.workapp.choose.pictire.from.album.results") as List<*>?
        if (resultList.isNullOrEmpty()) {
            return
        }
        val urls: ArrayList<String> = ArrayList<String>()
        for (item in resultList) {
            if (item is PhotoPickResult) {
                if (!item.url.isNullOrEmpty()) {
                    urls.add(item.url)
                }
            }
        }
        richInputPanel.insertImages(urls)
    }

    /**
     * Null chat context or config counts as not restricted; isUnrestrictedChat treats that case as
     * unrestricted.
     */
    private val isRestrictedChat: Boolean
        get() = host.getChatMsgContext()?.chatConfig?.isRestricted() == true

    val isSecretConversation: Boolean
        get() = ConversationUtils.isSecretConversation(conversation)

    /**
     * True when an edited or replied-to message id is above 0, see getEditTargetMessageId.
     */
    val hasReplyTarget: Boolean
        get() = getEditTargetMessageId() > 0L

    val hasReplyInfo: Boolean
        get() = replyInfo != null

    /**
     * Null when there is no reply; the result then depends on how MessageUtils treats null.
     */
    private fun isReplyMediaMessage(): Boolean {
        val message = replyInfo?.getReplyMessage()
        return MessageUtils.isMediaMessage(message)
    }

    /**
     * Computed once. With both the message-reply pilot and polish switches off it is false without
     * asking RichInputUtils, and that answer is cached for the life of the helper.
     */
    private fun isAiPilotEligible(): Boolean {
        if (msgReplyEnabledCache == null) {
            msgReplyEnabledCache = if (msgReplyPilotEnabled || inputPolishEnabled) {
                RichInputUtils.isAiPilotEnabled(activity, conversation)
            } else {
                false
            }
        }
        return msgReplyEnabledCache ?: false
    }

    private fun isAIButtonSelected(): Boolean {
        return getAiButton()?.isSelected == true
    }

    private val isRichTextActive: Boolean
        get() = richInputPanel.isRichTextActive()

    val isUnrestrictedChat: Boolean
        get() = host.getChatMsgContext()?.chatConfig?.isRestricted() != true

    val isFullScreenInput: Boolean
        get() = richInputPanel.isFullScreenMode

    /**
     * Eligibility is cached, but host.isInputTranslateEnable() is asked on every call.
     */
    private fun shouldShowPilot(): Boolean {
        return isAiPilotEligible() || host.isInputTranslateEnable()
    }

    val timingTimestamp: Long
        get() = richInputPanel.timingTimestamp

    /**
     * 0 when there is no reply or the reply has no message.
     */
    fun getReplyMsgId(): Long {
        return replyInfo?.getReplyMessage()?.messageId() ?: 0L
    }

    /**
     * Restarts the pilot in the MSG_REPLY scene and records an AI reply click. Does nothing unless
     * the AI button is selected and the input is active.
     */
    fun resetInputPilot() {
        if (!canStartReplyPilot()) {
            return
        }
        getPilotManager()?.resetPilot()
        getPilotManager()?.startPilot(InputPilotScene.MSG_REPLY)
        StatTracker.getInstance().ctrlClicked("AIreply_click")
    }

    private fun canStartReplyPilot(): Boolean {
        return isAIButtonSelected() && isInputActiveState(richInputPanel.getState())
    }

    /**
     * May create the pilot manager as a side effect.
     */
    fun preparePilotForReply() {
        getPilotManager()?.preparePilot(InputPilotScene.MSG_REPLY)
    }

    /**
     * Rebuilds the whole list from current state; the replyInfo and editingMessage setters call it
     * on presence changes.
     */
    fun refreshToolbarButtons() {
        richInputPanel.updateToolbarButtons(buildToolbarButtons())
    }

    fun refreshEmotionTabs() {
        richInputPanel.refreshEmotionList(host.getEmotionTabModels())
    }

    fun refreshEmotionList(list: List<EmotionTabModel>?) {
        richInputPanel.refreshEmotionList(list)
    }

    fun refreshAddAppList(list: List<View>?) {
        richInputPanel.refreshAddAppList(list)
    }

    /**
     * The keyboard is shown after appending so the user can keep typing.
     */
    fun appendTextToInput(editText: CharSequence?) {
        richInputPanel.appendText(editText)
        richInputPanel.showSoftKeyboard()
    }

    /**
     * Passing null leaves edit mode and clears input, quote and reply. clearReplyInfo does not
     * call host.stopEditMsg here because editingMessage is already null.
     */
    fun setEditMessage(message: Message?) {
        editingMessage = message
        if (message == null) {
            resetInputState()
        }
    }

    fun setReplyPreview(replyInfo: MarkdownReplyInfo) {
        showReplyPreviewDelayed(replyInfo, RICH_EDIT_PANEL_DELAY)
    }

    /**
     * replyInfo is set first so its setter's toolbar and pilot work happens before the panel opens
     * after the delay.
     */
    fun showReplyPreviewDelayed(replyInfo: MarkdownReplyInfo, delayTime: Long) {
        this.replyInfo = replyInfo
        richInputPanel.openInputPanelWithDelay(delayTime)
    }

    fun showReplyPreviewAdaptive(replyInfo: MarkdownReplyInfo) {
        // 500 when the reply-media switch is on, otherwise RICH_EDIT_PANEL_DELAY.
        val delayTime = if (ImSwitch.isReplyMediaOptEnabled()) 500L else RICH_EDIT_PANEL_DELAY
        showReplyPreviewDelayed(replyInfo, delayTime)
    }

    /**
     * A null message is ignored. The reply handler is built from the info and attached back to it
     * before the info becomes current.
     */
    fun showReplyInfo(replyMsg: Message?, replyMsgPreviewContent: CharSequence?, replyMsgSender: String?) {
        replyMsg ?: return
        val info: MarkdownReplyInfo = ChatMarkdownReplyInfo(activity, replyMsg, replyMsgPreviewContent, replyMsgSender, richInputPanel)
        info.replyHandler = MarkdownReplyHandler(info)
        replyInfo = info
    }

    /**
     * The sender nick is added to the preview by default.
     */
    fun buildReplyDescription(msg: Message, senderNick: String?, appendSenderNickToDesc: Boolean = true): CharSequence? {
        return MarkdownReplyUtils.buildReplyPreview(activity, msg, senderNick, appendSenderNickToDesc)
    }

    fun buildAtSpannable(text: String?, atUidMap: Map<Long, String>?, atRoleIdMap: Map<Long, String>?): SpannableString? {
        return msgReEditor.parseAtText(text, atUidMap, atRoleIdMap)
    }

    // 重新编辑消息
    fun reeditMessage(message: Message) {
        if (MessageUtils.isRichTextMessage(message)) {
            if (MessageUtils.isRichTextReplyMessage(message)) {
                val replyContent = (message.messageContent() as MessageContent.RichTextMessageContent).replyInfo
                val referMessage = replyContent.sourceMessage
                val senderNick = replyContent.sourceNick
                val previewContent = buildReplyDescription(referMessage, senderNick)
                showReplyInfo(referMessage, previewContent, senderNick)
                ImLogger.log(TAG, "reedit rich text reply message, mid:" + message.messageId() + ", refer mid:" + referMessage.messageId())
            }
            val richTextContent = message.messageContent() as MessageContent.RichTextMessageContent
            richInputPanel.setRichText(richTextContent.payloadV2)
            richInputPanel.showSoftKeyboard()
        } else {
            if (MessageUtils.isReplyMessage(message)) {
                val replyMessageContent = message.messageContent() as MessageContent.ReplyMessageContent
                val replyMessage = MessageUtils.getReplySourceMessage(message)
                replyMessage?.let {
                    val senderNick = replyMessageContent.sourceNick
                    val previewContent = buildReplyDescription(it, senderNick)
                    showReplyInfo(it, previewContent, senderNick)
                }
            }
            msgReEditor.reedit(message)
        }
    }

    /**
     * Only REEDIT is handled; other action types only store the param. Without a conversation id
     * it stops. A cached recalled copy fills the input at once. The stored message is then fetched
     * and re-edited, unless msgCid names another conversation.
     */
    fun applyRichInputParam(param: RichInputParam) {
        richInputParam = param
        when (param.actionType) {
            RichTextActionType.REEDIT -> {
                val cid = conversation?.conversationId() ?: return
                RecallRichTextCache.find(cid, param.mid)?.let {
                    richInputPanel.setRichText(it.richText)
                    richInputPanel.showSoftKeyboard()
                }
                if (!param.msgCid.isNullOrEmpty() && param.msgCid != cid) {
                    return
                }
                val callback = object : DataCallback<Message> {
                    override fun onDataReceived(message: Message?) {
                        message ?: return
                        this@ChatRichInputHelper.reeditMessage(message)
                    }
                }
                if (ImCallbackSwitch.isLifecycleCallbackEnabled()) {
                    IMInterface.getInterfaceImpl().getMessage(cid, param.mid, CallbackWrapper.wrapWithLifecycle(lifecycleOwner, callback))
                } else {
                    IMInterface.getInterfaceImpl().getMessage(cid, param.mid, CallbackWrapper.wrap(activity, callback))
                }
            }

            else -> {}
        }
    }

    /**
     * The edited message wins; otherwise the reply target is used. For example, an edited mid of 0
     * with a reply to mid 42 returns 42.
     */
    fun getEditTargetMessageId(): Long {
        val messageId = editingMessage?.messageId() ?: 0L
        return if (messageId <= 0L) {
            getReplyMsgId()
        } else {
            messageId
        }
    }

    /**
     * A lone image becomes an image message only with no schedule, no rich text mode, no reply and
     * an unrestricted chat.
     */
    private fun canSendAsImageMsg(richText: RichText): Boolean {
        return richText.isSingleImage() &&
                timingTimestamp <= 0L &&
                !isRichTextActive &&
                !hasReplyInfo &&
                isUnrestrictedChat
    }

    private fun canSendAsVideoMsg(richText: RichText): Boolean {
        return ImSwitch.isSendSingleVideoEnabled() &&
                richText.isSingleVideo() &&
                timingTimestamp <= 0L &&
                !isRichTextActive &&
                !hasReplyInfo &&
                isUnrestrictedChat
    }

    /**
     * A translation start is ignored while the input is inactive; a stop is always passed on to
     * the pilot.
     */
    fun notifyTranslateState(isTranslating: Boolean) {
        if (isTranslating && !isInputActiveState(richInputPanel.getState())) {
            return
        }
        getPilotManager()?.onTranslateStateChanged(isTranslating)
    }

    /**
     * The tooltip preference defaults to true when it was never set.
     */
    fun canShowReplyGuideTooltip(): Boolean {
        val inputActive = isInputActiveState(richInputPanel.getState())
        val canShowGuideTooltip = UserPreferences.getBoolean("key_show_reply_guide_tooltip", true)
        ImLogger.log(TAG, "canShowGuideTooltip:$canShowGuideTooltip")
        return canShowGuideTooltip && hasReplyInfo && inputActive
    }

    /**
     * Safe to call repeatedly; the next getVoiceTranscribeHelper builds a new helper.
     */
    fun releaseVoiceHelper() {
        voiceTranscribeHelper?.reset()
        voiceTranscribeHelper = null
    }

    /**
     * Clears text, quote and reply, then resets the panel's own input state.
     */
    private fun resetInputState() {
        clearInputAndPilot()
        richInputPanel.resetInput()
    }

    fun clearInputAndPilot() {
        clearInputText()
        clearInputPilotState()
    }

    private fun clearInputPilotState() {
        richInputPanel.clearQuote()
        clearReplyInfo()
    }

    fun clearInputText() {
        richInputPanel.clearInputText()
    }

    fun closeRichInputPanel() {
        ImLogger.log(TAG, "closeRichInputPanel")
        richInputPanel.closeInputPanel()
    }

    /**
     * if return true, intercept key event, don't exit activity
     */
    fun handleBackPress(): Boolean {
        if (isFullScreenInput) {
            richInputPanel.exitFullScreen()
            return true
        }
        if (richInputPanel.isActiveState()) {
            closeRichInputPanel()
            return true
        }
        return false
    }

    fun closeRichInputPanelDelayed(delayTime: Long) {
        ImLogger.log(TAG, "closeRichInputPanel, delay:$delayTime")
        richInputPanel.closeInputPanelWithDelay(delayTime)
    }

    /**
     * Clearing the reply also ends edit mode through the host when a message is being edited.
     */
    fun clearReplyInfo() {
        replyInfo = null
        if (editingMessage != null) {
            host.stopEditMsg()
        }
    }

    /**
     * While editing, the edited message goes to the AI reply manager instead of the builder param.
     */
    fun sendAIReplyMessage(builderParam: MessageBuilderParam) {
        val message = editingMessage
        if (message != null) {
            updateAIReplyMessage(message)
            return
        }
        aiReplyManager?.onSendAIReply(builderParam)
    }

    /**
     * Same split as sendAIReplyMessage: an edit is reported as an edit, and only new messages
     * reach onSendRichText.
     */
    fun dispatchRichText(sendRichTextParam: SendRichTextParam) {
        val message = editingMessage
        if (message != null) {
            updateAIReplyMessage(message)
            return
        }
        aiReplyManager?.onSendRichText(sendRichTextParam)
    }

    /**
     * The lambda receives text rebuilt by MsgReEditor and appends it with the keyboard shown.
     */
    private fun createMsgReEditor(): MsgReEditor {
        return MsgReEditor(object : IMsgReEditorHost {
            override fun getActivity(): DingtalkBaseActivity {
                return this@ChatRichInputHelper.activity
            }

            override fun getEmotionSizeDp(): Float {
                return host.getEmotionDpSize()
            }

            override fun getConversation(): Conversation? {
                return this@ChatRichInputHelper.conversation
            }

            override fun getMenuSeed(): Long {
                return host.getMenuSeed()
            }

            override fun appendAtInfo(atMap: Map<Long, String>?, roleMap: Map<Long, String>?) {
                host.appendAtInfo(atMap, roleMap)
            }

            override fun getLifeCycleOwner(): LifecycleOwner {
                return host.getLifecycleOwner()
            }
        }) { editText -> appendTextToInput(editText) }
    }

    @SuppressLint("ResourceType")
    private fun sendMessage() {
        if (inputPilotManager?.getTranslateState() == TranslateContainerState.TRANSLATING) {
            DtToastTool.showWarnToast(ContextUtils.getString(activity, StringRes.dt_im_input_translate_send_unfinish_tips), 0)
            return
        }
        if (inputPilotManager?.getTranslateState() == TranslateContainerState.ERROR) {
            DtToastTool.showWarnToast(ContextUtils.getString(activity, StringRes.dt_im_input_translate_send_unsuccess_tips), 0)
        }
        host.send()
    }

    /**
     * Input Pilot
     */
    override fun getInputPilotContext(inputPilotParam: InputPilotParam): InputPilotContext {
        if (inputPilotParam.isRegenerate()) {
            getPilotManager()?.resetInputStatus()
        }

        return InputPilotContext().apply {
            cid = host.getConversation().conversationId()
            msgId = replyInfo?.getReplyMessage()?.messageId()
            payloadV2 = richInputPanel.richText.toPayload().toString()
            transactionId = getPilotManager()?.getTransactionId()
            quoteContent = richInputPanel.getQuoteText().toString()
        }
    }

    /**
     * An empty payload is ignored. Otherwise the pilot page is closed and the input focused before
     * INSERT puts the payload at the selection or REPLACE swaps the content; other action types
     * only close and focus.
     */
    override fun useInputPilot(context: Context, inputPilotParam: InputPilotParam) {
        val payloadV2 = inputPilotParam.getPayloadV2()
        if (payloadV2.isNullOrEmpty()) {
            return
        }
        getPilotManager()?.closePilotPage(context)
        val richInputPanel = richInputPanel
        richInputPanel.requestFocus()
        val selection = richInputPanel.selection
        when (inputPilotParam.getActionType()) {
            InputPilotActionType.INSERT -> richInputPanel.insertRichText(payloadV2, selection)
            InputPilotActionType.REPLACE -> richInputPanel.setRichText(payloadV2)
            else -> {}
        }
    }

    override fun closeInputPilotPage(context: Context) {
        getPilotManager()?.closePilotPage(context)
    }

    fun updateAIReplyMessage(message: Message) {
        aiReplyManager?.onEditMessage(message)
    }

    private fun notifyAIButtonSelected() {
        getPilotManager()?.onAIButtonSelectedChanged()
        msgReplyGuideHelper?.onAIButtonSelectedChanged()
    }

    /**
     * Does nothing unless the activity is a ChatMsgBaseActivity. The anchor is the edited or
     * replied-to message id and may be 0.
     */
    fun scrollToReplyAnchor() {
        val anchorMsgId = getEditTargetMessageId()
        val chatActivity = activity as? ChatMsgBaseActivity
        chatActivity?.checkLoadToAnchor(conversation?.conversationId(), anchorMsgId, false)
    }

    /**
     * A tap while the guide is showing is tracked separately. One of four events then follows,
     * chosen by full screen or not and by whether the AI reply view is already active (close) or
     * not (start).
     */
    fun trackAIReplyClick() {
        if (richInputPanel.isAIReplyGuideShowing()) {
            ChatStatistics.trackClick(conversation, "dt_imchat_aireplyv3_input_guide_click")
        }
        val aiReplyShowing = richInputPanel.isViewTypeActive(RichInputViewType.AI_REPLY)
        if (isFullScreenInput) {
            if (aiReplyShowing) {
                ChatStatistics.trackClick(conversation, "new_aireplyv3_fullscreen_close_click")
            } else {
                ChatStatistics.trackClick(conversation, "new_aireplyv3_fullscreen_start_click")
            }
        } else {
            if (aiReplyShowing) {
                ChatStatistics.trackClick(conversation, "dt_imchat_aireplyv3_entry_close_click")
            } else {
                ChatStatistics.trackClick(conversation, "dt_imchat_aireplyv3_entry_start_click")
            }
        }
    }

    /**
     * Forwarded so the pilot can react while a send is in progress.
     */
    override fun onSendStatusChanged(sending: Boolean) {
        getPilotManager()?.onSendStatusChanged(sending)
    }

    /**
     * Tears down the AI reply parts and pilots, unregisters from InputPilotApi with the same
     * chatPageId, unregisters the at receiver, releases the voice helper and finally removes this
     * observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        ImLogger.log(TAG, "onDestroy")
        aiReplyManager?.destroy()
        aiReplyGuideHelper?.destroy()
        getPilotManager()?.destroy()
        msgReplyGuideHelper?.destroy()
        msgReplyGuideHelper = null
        InputPilotApi.getInstance().unregisterListener(chatPageId)
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(atTextWatcher.atReceiver)
        releaseVoiceHelper()
        lifecycleOwner.lifecycle.removeObserver(this)
    }


    override fun onKeyboardHeightChange(height: Int) {
        keyboardCallback?.onKeyboardHeightChange(height)
    }

    override fun onKeyboardShow() {
        keyboardCallback?.onKeyboardShow()
    }

    override fun onKeyboardHide() {
        keyboardCallback?.onKeyboardHide()
        predictHelper?.onKeyboardHide()
    }

    override fun interceptKeyboard(isOpen: Boolean): Boolean {
        // Without an outer callback the interface's default answer is used.
        return keyboardCallback?.interceptKeyboard(isOpen) ?: super<IKeyboardCallback>.interceptKeyboard(isOpen)
    }


    @SuppressLint("InflateParams")
    override fun onRichInputClick(type: RichInputViewType?, view: View?) {
        super<OnRichInputClickListener>.onRichInputClick(type, view)
        val conversation = conversation
        when (type) {
            RichInputViewType.Emotion -> {
                host.onEmotionClick(view)
            }

            RichInputViewType.AddApp -> {
                val properties = HashMap<String, String>()
                if (conversation != null) {
                    properties["group_tag_cfg"] = conversation.extension("groupTagConfig")
                }
                ChatStatistics.trackClickWithArgs(conversation, "chat_plus_button_click", properties)
                host.getPopupGalleryManager()?.showGallery()
            }

            RichInputViewType.Voice -> {
                StatTracker.getInstance().ctrlClicked("chat_change_voicetype_click")
                setVoiceMode(true)
            }

            RichInputViewType.KeyBoard -> {
                ChatStatistics.trackClick(conversation, "chat_change_keyboardtype_click")
                setVoiceMode(false)
            }

            RichInputViewType.Quote -> {
                scrollToReplyAnchor()
            }

            RichInputViewType.CloseQuote -> {
                clearReplyInfo()
            }

            RichInputViewType.DefaultText -> {
                val properties = HashMap<String, String>()
                if (conversation != null) {
                    properties["chat_type"] = if (ConversationTypeUtils.isSingleChat(conversation)) "oto" else "mtm"
                }
                StatTracker.getInstance().ctrlClicked("chat_keyboard_show", properties)
            }

            else -> {}
        }
    }

    /**
     * Returning true swallows the click. Emotion and add-app taps are blocked while input
     * operations are disabled, voice taps while recording is blocked.
     */
    override fun interceptRichInputClick(type: RichInputViewType?): Boolean {
        when (type) {
            RichInputViewType.Emotion, RichInputViewType.AddApp -> {
                if (host.isInputOperationDisable()) {
                    return true
                }
            }

            RichInputViewType.Voice -> {
                if (voiceInputBlockedState()) {
                    return true
                }
            }

            RichInputViewType.AI_REPLY -> {
                // The source tag and click tracking are set before the encryption check, so a
                // blocked tap in an encrypted conversation is still tracked.
                richInputPanel.setTag(IdRes.im_ai_reply_source_type, AIReplySourceType.ENTRANCE_CLICK)
                trackAIReplyClick()
                if (ConversationUtils.isEncryptConversation(conversation, true)) {
                    ActivityUtils.showToastRes(StringRes.dt_im_encrypt_conv_AIReply_unavailable)
                    return true
                }
            }

            else -> {}
        }
        return super<OnRichInputClickListener>.interceptRichInputClick(type)
    }

    /**
     * Blocked when the host disables input or the config switch for audio recording, which
     * defaults to enabled, is off; in the second case the config's tips are shown.
     */
    private fun voiceInputBlockedState(): Boolean {
        if (host.isInputOperationDisable()) {
            return true
        }

        val status = ConfigCenter.checkEnabled("im_is_audio_record_enable", true)
        if (!status.enabled) {
            ActivityUtils.showToast(status.tips)
            return true
        }
        return false
    }

    /**
     * Passes the change to the pilot and the AI reply guide first. Moving from an inactive state
     * to ActiveNormal scrolls the list to the bottom after 300 ms. The time zone is visible only
     * while the input is inactive, and leaving the active states resumes voice mix input. The
     * outer listener is notified last.
     */
    override fun onRichInputStateChanged(oldState: RichInputState, newState: RichInputState) {
        super<OnRichInputStateChangedListener>.onRichInputStateChanged(oldState, newState)
        getPilotManager()?.onRichInputStateChanged(oldState, newState)
        aiReplyGuideHelper?.onInputStateChanged(oldState, newState)
        if (!isInputActiveState(oldState) && isNormalState(newState)) {
            richInputPanel.postDelayed({ host.scrollToBottom() }, 300)
        }

        val isActiveState = isInputActiveState(newState)
        host.setTimeZoneVisible(!isActiveState)
        updateReplyGuideTooltip()

        if (!isActiveState) {
            val toolbar = richInputPanel.getToolbar()
            if (voiceMixEnabled) {
                toolbar.resumeVoiceInput()
            }
        }
        stateChangedListener?.onRichInputStateChanged(oldState, newState)
    }

    private fun sendRichTextByType(sendRichTextParam: SendRichTextParam) {
        // A positive timing timestamp marks a scheduled send; it is copied into the param before
        // the schedule call.
        val sendTime = timingTimestamp
        if (sendTime > 0) {
            sendRichTextParam.sendTime = sendTime
            sendScheduleMessage(sendRichTextParam)
            SendMonitor.reportSend(host.getChatMsgContext(), SendType.SCHEDULE_RICH_TEXT, isRichTextActive, hasReplyInfo, SendParamUtils.getTrackInfo(sendRichTextParam))
        } else {
            sendRichTextMessage(sendRichTextParam)
            SendMonitor.reportSend(host.getChatMsgContext(), SendType.RICH_TEXT, isRichTextActive, hasReplyInfo, SendParamUtils.getTrackInfo(sendRichTextParam))
            // Immediate sends clear the input and reset the pilot right here, before the server
            // answers; sendRichTextMessage's success callback does not reset again.
            // Scheduled sends skip this and reset only after the server accepts them.
            onSendCompleted()
        }
    }

    /**
     * Resets AI reply state, scrolls the list, clears input, quote and reply, resets the pilot and
     * deselects the AI button, then leaves full screen by closing the panel.
     */
    fun onSendCompleted() {
        aiReplyManager?.onSendCompleted()
        aiReplyLoaded = false
        host.scrollToBottom()
        resetInputState()
        resetPilotState()
        if (isFullScreenInput) {
            closeRichInputPanel()
        }
    }

    private fun resetPilotState() {
        getPilotManager()?.resetPilot()
        getAiButton()?.isSelected = false
    }

    /**
     * Used by the schedule callback, whose thread is not fixed.
     */
    private fun postSendCompleted() {
        CallbackUtils.runOnUiThread { onSendCompleted() }
    }

    fun setVoiceMode(inVoiceMode: Boolean) {
        RichInputUtils.saveVoiceMode(conversation, inVoiceMode)
    }

    /**
     * Same gate as onToolbarVoiceTouch, but it does not hide the pilot and it resizes the panel
     * after every handled down event, whatever the controller returned.
     */
    private fun handleVoiceTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }
        if (voiceInputBlockedState()) {
            return true
        }
        val controller = host.getChatVoiceController() ?: return true
        val onTouch = controller.onTouch(view, event)
        richInputPanel.post { showVoicePanel(controller) }
        return onTouch
    }

    /**
     * Auto-resize is turned off first so the panel keeps the new height. With the animation flag
     * on, the list's bottom padding is animated instead. For example, padding 0, voice panel 600
     * and visible panel height 150 animate padding from 0 to 450 over 100 ms and save 0 for
     * updateStatusBar.
     */
    private fun showVoicePanel(controller: ChatVoiceController) {
        richInputPanel.setAutoResize(false)
        if (ChatFeatureFlags.isVoicePanelAnimEnabled()) {
            val listPaddingBottom = host.getListPaddingBottom()
            savedListPaddingBottom = listPaddingBottom
            val panelHeight = if (richInputPanel.isVisible) richInputPanel.height else 0
            val anim = ValueAnimator.ofInt(listPaddingBottom, controller.getVoicePanelHeight() - panelHeight)
            anim.duration = 100
            anim.addUpdateListener { animator -> host.setListPaddingBottom(animator.animatedValue as Int) }
            anim.start()
        } else {
            richInputPanel.layoutParams.height = controller.getVoicePanelHeight()
            richInputPanel.requestLayout()
        }
    }

    /**
     * With RECORD_AUDIO granted the touch goes to handleVoiceTouch. Otherwise the permission is
     * requested and the touch is consumed, so recording can start only on a later touch.
     */
    fun onActivityPermissionResult(view: View, switchEvent: MotionEvent): Boolean {
        if (PermissionRequester.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            return handleVoiceTouch(view, switchEvent)
        }
        PermissionRequester.requestPermissions(activity, 123, arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionRequester.OnAllGrantedListener {
            override fun onAllGranted(requestCode: Int) {
            }
        })
        return true
    }

    fun setKeyboardCallback(callback: IKeyboardCallback) {
        this.keyboardCallback = callback
    }

    fun setStateChangedListener(listener: OnRichInputStateChangedListener?) {
        stateChangedListener = listener
    }

    fun setQuickPraiseVisible(visible: Boolean) {
        richInputPanel.setViewTypeVisible(RichInputViewType.QuickPraise, visible)
    }

    /**
     * Multi-screen closes the panel. Otherwise the panel returns to text mode unless the chat
     * config keeps voice mode; a missing config resets nothing. Saved list padding is animated
     * back; without it the panel height returns to WRAP_CONTENT. A pilot hidden by a voice touch
     * is shown again.
     */
    fun updateStatusBar(mIsMultiScreen: Boolean) {
        if (mIsMultiScreen) {
            richInputPanel.closeInputPanel()
        } else {
            val shouldReset = host.getChatMsgContext()?.chatConfig?.let { !it.isVoiceModeKept() } == true
            if (shouldReset) {
                richInputPanel.switchToTextSendMode()
            }
        }
        val startPaddingBottom = savedListPaddingBottom
        var anim: ValueAnimator? = null
        if (startPaddingBottom != null) {
            savedListPaddingBottom = null
            anim = ValueAnimator.ofInt(host.getListPaddingBottom(), startPaddingBottom)
            anim.duration = 100
            anim.addUpdateListener { animator -> host.setListPaddingBottom(animator.animatedValue as Int) }
            anim.start()
        }
        if (anim == null) {
            richInputPanel.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            richInputPanel.requestLayout()
        }
        if (pendingShowPilot && shouldShowPilot()) {
            getPilotManager()?.showPilot()
            pendingShowPilot = false
        }
    }

    fun copyRichText(menu: OnTextContextMenuClickListener.Menu): Boolean {
        return pasteHelper.copyRichText(menu)
    }

    fun paste2RichInput(onPrePaste: (() -> Unit)?): Boolean {
        // The Kotlin lambda is wrapped in a Runnable for the paste helper; null stays null.
        return pasteHelper.paste2RichInput(onPrePaste?.let { prePaste -> Runnable { prePaste() } })
    }

    /**
     * The pilot's chosen language takes priority; the conversation's send language is the
     * fallback.
     */
    fun getTargetLanguage(): String {
        getPilotManager()?.getTargetLanguage()?.let { return it }
        return TranslateUtils.getSendMsgLanguage(conversation)
    }

    /**
     * Empty string when there is no pilot or no translation.
     */
    fun getTranslatedRichText(): String {
        return getPilotManager()?.getTranslatedRichText() ?: ""
    }

    fun getTranslatedText(): String {
        return getPilotManager()?.getTranslatedText() ?: ""
    }

    /**
     * These reads come from the at watcher; sendRichText reads the host's maps instead.
     */
    fun getAtUidMap(): Map<Long, String> {
        return atTextWatcher.getAtUidMap()
    }

    fun getLastAtTime(): Long {
        return atTextWatcher.getLastAtTime()
    }

    fun getAtRoleMap(): Map<Long, String> {
        return atTextWatcher.getAtRoleMap()
    }

    fun getQuickCelebrateView(): ImageView {
        return richInputPanel.getQuickCelebrateView()
    }

    fun getQuickPraiseView(): TextView {
        return richInputPanel.getQuickPraiseView()
    }

    /**
     * Reads a helper stored on the activity under a fixed property name; null when none is stored.
     */
    private fun getRichTextCopyHelper(): RichTextCopyHelper? {
        return activity.getProperty("rich_text_copy_helper") as RichTextCopyHelper?
    }

    // Reached by the adapters of this package.
    internal fun richInputPanelOf(): RichInputPanel = richInputPanel

    /**
     * These accessors give same-module adapters such as RichInputPasteHostAdapter and
     * NetStateChangeAdapter access to private state.
     */
    internal fun activityOf(): DingtalkBaseActivity = activity

    internal fun conversationOf(): Conversation? = conversation

    internal fun copyHelperOf(): RichTextCopyHelper? = getRichTextCopyHelper()

    internal fun notifyAiButtonSelectedOf() = notifyAIButtonSelected()

    /**
     * Goes straight to the immediate or scheduled send, skipping the checks, param building and AI
     * reply dispatch in sendRichText.
     */
    internal fun sendRichTextOf(param: SendRichTextParam) = sendRichTextByType(param)

    companion object {
        private const val TAG = "ChatRichInputHelper"
        // Default delay passed to openInputPanelWithDelay when showing a reply preview.
        private const val RICH_EDIT_PANEL_DELAY: Long = 300
    }
}
