/*
 * Manages a message input panel that switches between a collapsed default view and an active edit
 * view, and can hand editing over to a separate full-screen panel added to the activity's content
 * view. Every transition goes through setState: onBeforeStateChange cancels pending delayed tasks
 * and hides the full panel, then onStateChanged2 runs the matching view routine for the new state.
 * Keyboard show and hide callbacks drive activation and deactivation, helped by delayed open,
 * close and "real close" runnables posted on a main-looper handler and cancelled by
 * removeDelayTasks. While the state is ActiveFullScreen, most queries and actions are forwarded to
 * the full panel instead of the base class.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter
import com.alibaba.android.dingtalkbase.widgets.views.input.OnDispatchKeyEventPreImeListener
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel
import unnamed.ActivityHooks
import unnamed.ActivityUtils
import unnamed.ChatFeatureFlags
import unnamed.Logger4
import unnamed.Prediction
import unnamed.RIdRes
import unnamed.RLayoutRes
import unnamed.RichEditManager
import unnamed.RichEditToolbarParam
import unnamed.StatisticsLogger
import unnamed.VideoInfo

/**
 * 输入面板组件
 * 输入面板分为三类区域：消息输入框区域、默认视图区域、专注模式输入面板区域
 * <p>
 * 主要工作如下：
 * <ol>
 * <li>在消息输入框区域和默认视图区域切换</li>
 * <li>在全屏和非全屏模式之间切换</li>
 * <li>把消息内容和输入框中的position、selection等信息，同步给专注模式输入框</li>
 * </ol>
 */
class RichInputPanel : BaseRichInputPanel, IInputPanel {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Assigned in onViewInflated; reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var editView: RichInputEditView

    public lateinit var defaultView: RichInputDefaultView

    /**
     * Created on the first enterFullScreen and reused afterwards, so it stays null until then;
     * forwarding calls therefore use safe calls.
     */
    private var fullPanel: RichInputFullPanel? = null

    /**
     * Held as fields so the same Runnable instance can be passed to removeCallbacks; each one
     * re-checks attachment and state when it finally runs.
     */
    private val openDelayTask = Runnable { runOpenPanelTask(this) }
    private val closeDelayTask = Runnable { runClosePanelTask(this) }

    /**
     * Remembered so the extra view can be attached to the full panel on a later enterFullScreen,
     * not only while already in full-screen mode.
     */
    private var extraView: View? = null
    private var extraLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Filled by prepareBackgroundHide while the panel is active and put back by restoreFromHide
     * when it collapses.
     */
    private var savedBackground: Drawable? = null
    /**
     * Delay before realCloseTask forces the Inactive state; its value comes from ChatFeatureFlags,
     * which is passed 300L.
     */
    private val delayMillis: Long = ChatFeatureFlags.getRealCloseDelay(300L)
    private val realCloseTask = Runnable { runRealCloseTask(this) }
    /**
     * Bound to the main looper, so every delayed task runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * These flags are read once at construction, so changing them later has no effect on an
     * existing panel.
     */
    private val selectionEnabled = ChatFeatureFlags.isSyncSelectionEnabled()
    private val textHintEnabled = ChatFeatureFlags.isKeepTextHintEnabled()
    /**
     * Set by openInputPanelNow so that the next onActiveShown shows the soft keyboard even when
     * the footer is showing or focus was not requested; onActiveShown always clears it.
     */
    private var showPending = false
    private val realCloseEnabled = ChatFeatureFlags.isRealCloseEnabled()

    init {
        // Default for this panel; setHideFooterOnKeyboardShow can change it later.
        mHideFooterOnKeyboardShow = true
    }

    companion object {


        /**
         * Posted tasks can fire after the view is detached or after the state has become Hide or
         * Banned, so each runner checks both before acting and otherwise only logs.
         */
        private fun runClosePanelTask(panel: RichInputPanel) {
            if (panel.isAttachedToWindow && panel.canShowViewType()) {
                Logger4.d(panel.logTag, "delay execute closeInputPanel")
                panel.closeInputPanelNow()
            } else {
                Logger4.d(panel.logTag, "delay execute closeInputPanel return")
            }
        }

        private fun runOpenPanelTask(panel: RichInputPanel) {
            if (panel.isAttachedToWindow && panel.canShowViewType()) {
                Logger4.d(panel.logTag, "delay execute openInputPanel")
                panel.openInputPanelNow()
            } else {
                Logger4.d(panel.logTag, "delay execute openInputPanel return")
            }
        }

        /**
         * Fallback for setStateInactive: after the keyboard is asked to hide, this forces Inactive
         * if no state change has happened within delayMillis. If onKeyboardHide arrives first and
         * sets Inactive, onBeforeStateChange cancels this task.
         */
        private fun runRealCloseTask(panel: RichInputPanel) {
            if (panel.isAttachedToWindow && panel.canShowViewType()) {
                Logger4.d(panel.logTag, "delay execute mRealCloseTask")
                panel.setState(RichInputState.Inactive)
            } else {
                Logger4.d(panel.logTag, "delay execute closeInputPanel return")
            }
        }
    }

    /**
     * isFromKeyboard is true when called through onActivate. Those calls are ignored in
     * full-screen mode because the full panel handles its own keyboard. exitFullScreen passes
     * false so it can still return to ActiveNormal. After the state change, a keyboard show is
     * requested with the argument 200.
     */
    private fun setStateActive(isFromKeyboard: Boolean) {
        if (isFromKeyboard && isFullScreenMode) {
            Logger4.d(logTag, "setStateActive return, isFullScreenMode")
            return
        }
        if (!canShowViewType()) return
        setState(RichInputState.ActiveNormal)
        postKeyboardShow(200)
    }

    /**
     * With check true, Inactive is set at once. Otherwise, if the keyboard is up, the keyboard is
     * hidden and the panel waits for onKeyboardHide to finish the transition. Removing
     * realCloseTask before posting it again keeps at most one pending copy when this is called
     * repeatedly.
     */
    private fun setStateInactive(check: Boolean = false) {
        if (!canShowViewType()) {
            Logger4.d(logTag, "setStateInactive return, inputState invalid")
            return
        }
        if (check) {
            setState(RichInputState.Inactive)
            return
        }
        //如果键盘显示，尝试关闭键盘，等待键盘关闭文档
        if (isKeyboardShowing) {
            Logger4.d(logTag, "isKeyboardShowing")
            hideKeyboard()
            if (realCloseEnabled) {
                handler.removeCallbacks(realCloseTask)
                handler.postDelayed(realCloseTask, delayMillis)
            }
        } else {
            setState(RichInputState.Inactive)
        }
    }

    override val layoutId: Int
        get() = RLayoutRes.dt_rich_input_panel

    /**
     * The checks run in a fixed order: hidden or banned, interception by the external listener,
     * then forwarding to the full panel. A pending delayed close is cancelled so that a view just
     * requested is not collapsed by an earlier closeInputPanelWithDelay. VoiceToText only resets
     * the toolbar's voice-to-text state and never reaches the base class.
     */
    override fun showInputView(type: RichInputViewType) {
        if (!canShowViewType()) {
            return
        }
        if (mOnRichInputClickListener?.interceptRichInputClick(type) == true) {
            return
        }
        if (isFullScreenMode) {
            fullPanel?.showInputView(type)
            return
        }
        handler.removeCallbacks(closeDelayTask)
        if (type === RichInputViewType.VoiceToText) {
            toolbar.resetVoiceToText()
            return
        }
        if (type === RichInputViewType.Emotion) {
            hideEmotionNewIcon()
        }
        super.showInputView(type)
    }

    /**
     * The keyboard is hidden before the base class changes visibility; in full-screen mode the
     * full panel is hidden or shown too.
     */
    override fun setHidden(hidden: Boolean) {
        hideKeyboard()
        super.setHidden(hidden)
        if (isFullScreenMode) {
            fullPanel?.setHidden(hidden)
        }
    }

    /**
     * Binds the lateinit child views and wires the controller to the edit view's RichEditText and
     * toolbar. The host callback sends switchToVoiceSendMode back to this panel, so voice mode
     * always collapses this panel.
     */
    override fun onViewInflated(rootView: View) {
        super.onViewInflated(rootView)

        editView = findViewById<View>(RIdRes.rich_input_edit_view) as RichInputEditView
        editView.clickListener = this
        mQuoteView = editView.findViewById<View>(RIdRes.quote_view) as RichInputQuoteView
        defaultView = findViewById<View>(RIdRes.rich_input_default_view) as RichInputDefaultView
        defaultView.setOnRichInputClickListener(this)
        // The 16dp bottom margin is applied only when the flag is on and the layout params are
        // MarginLayoutParams; otherwise the layout is left unchanged.
        if (ChatFeatureFlags.isDefaultViewMarginEnabled()) {
            defaultView.getLayoutParams()?.let { layoutParams ->
                val lp = layoutParams as? ViewGroup.MarginLayoutParams
                lp?.let { p ->
                    p.bottomMargin = ActivityUtils.dp2px(context, 16f)
                }
            }
        }

        initController(
            editView.richEditText,
            editView.findViewById<View>(RIdRes.rich_input_edit_toolbar) as RichEditToolbar,
            false
        )

        setRichInputHost(object : IRichInputHost {
            override fun switchToVoiceSendMode() {
                this@RichInputPanel.switchToVoiceSendMode()
            }
        })
    }

    /**
     * A null view is ignored, so this cannot clear an extra view set earlier. The stored view is
     * applied now in full-screen mode, or on the next enterFullScreen.
     */
    fun setExtraContent(extraView: View?, params: ViewGroup.LayoutParams?) {
        if (extraView == null) return
        this.extraView = extraView
        this.extraLayoutParams = params
        if (isFullScreenMode) {
            fullPanel?.setExtendView(extraView, params)
        }
    }

    /**
     * A positive delay cancels all pending tasks, including a pending open, before posting the
     * close. Zero or a negative delay (for example -5) closes synchronously.
     */
    fun closeInputPanelWithDelay(delay: Long) {
        Logger4.d(logTag, "closeInputPanel delay:$delay")
        if (delay > 0) {
            removeDelayTasks()
            handler.postDelayed(closeDelayTask, delay)
        } else {
            closeInputPanelNow()
        }
    }

    /**
     * The full panel's text, selection, hint, timing, mute and prediction are read before it is
     * hidden, then written into this panel's editor. With from true, the panel returns to
     * ActiveNormal only if the keyboard is still showing; closeInputPanelNow and
     * switchToVoiceSendMode pass false, so they always end in Inactive.
     */
    fun exitFullScreen(from: Boolean = true) {
        if (!isFullScreenMode) return
        val panel = fullPanel ?: return
        val aiSelected = isAIButtonSelected()
        val text = panel.richText
        val selection = panel.selection
        val textHint = panel.textHint
        var timingTs = panel.timingTimestamp
        var mute = panel.getToolbar().isMuteSelected()
        val prediction = panel.prediction

        panel.hide()
        val editText = super.getRichEditText()
        updateAIButton(editText, aiSelected)
        if (from && isKeyboardShowing) {
            setStateActive(false)
        } else {
            setStateInactive(true)
        }
        // Runs after the state change, so the default view's text is set again from the full-panel
        // text, after resetToInactive has already set it from richText.
        setRichTextString(editText, text.toPlainText().toString())
        setDefaultText(text.toDefaultText())
        if (selectionEnabled) {
            setSelection(selection)
        }
        // When textHintEnabled is true, the full panel's hint is not copied back and this panel
        // keeps its own hint.
        if (!textHintEnabled) {
            setTextHint(textHint)
        }
        setTiming(timingTs)
        setMute(mute)
        applyPrediction(prediction)
        // If an input footer is still showing, the activity switches to panel mode and the
        // keyboard is hidden; otherwise keyboard mode is applied.
        if (isFooterShowing) {
            ActivityHooks.applyPanelMode(context)
            hideKeyboard()
        } else {
            ActivityHooks.applyKeyboardMode(context)
        }

        panel.getToolbar().resumeVoiceInput()
    }

    /**
     * Does nothing when already in full-screen mode or when the context is not an Activity.
     * Listeners, watchers and settings are captured from this panel and its controller before
     * focus is cleared, then copied onto the full panel. onStateChanged2 calls this method again
     * for ActiveFullScreen; the first check returns early if the state has already been stored by
     * then.
     */
    fun enterFullScreen() {
        if (isFullScreenMode) return
        val activity = context as? Activity ?: return
        val controller = richInputController
        val host = mRichInputHost
        val inputContext = mInputContext
        val aiSelected = isAIButtonSelected()
        val enableAIReply = mEnableAIReply
        val keyboardCallback = mKeyboardCallback
        val text = this.richText
        val selection = this.selection
        val textHint = this.textHint
        clearInputFocus()
        val toolbarParam = controller.params
        val toolbarMode = controller.getToolbarMode()
        val stateChangedListener = mOnRichInputStateChangedListener
        val contextMenuClickListener = mOnTextContextMenuClickListener
        val sendListener = controller.getSendStatusListener()
        val expandListener = mExpandEditListener
        val imageClickListener = controller.getImageClickListener()
        val videoClickListener = controller.getVideoClickListener()
        val mediaClickListener = controller.getMediaClickListener()
        val linkConverter = controller.textToLinkConverter
        val textWatchers = controller.getTextWatchers()
        val sendWatchers = controller.getSendStatusWatchers()
        val changedListeners = controller.getTextChangedListeners()
        val footerListeners = inputFooterListeners
        val customDraft = mRichEditDraft

        val enterToSend = controller.enterToSend
        val pasteEnable = this.pasteEnable
        val customPaste = controller.customPasteAction
        val timingTs = timingTimestamp
        val mute = toolbar.isMuteSelected()
        val prediction = controller.getPrediction()
        val requestModel = controller.requestModel
        val inputFocusListener = controller.getFocusChangeListener()

        // The full panel is created only once, added match-parent to android.R.id.content, and
        // reused on later entries.
        if (fullPanel == null) {
            val newPanel = RichInputFullPanel(context)
            fullPanel = newPanel
            val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
            val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            contentView.addView(newPanel, params)
        }

        val panel = fullPanel
        if (panel != null) {
            panel.getToolbarButton(RichEditButtonTypeEnum.AI)?.setSelected(aiSelected)
            panel.setAIViewVisible(enableAIReply)
            panel.setRichInputHost(host)
            inputContext?.let {
                panel.setInputContext(it)
            }
            // The full panel does not watch the keyboard itself; onKeyboardShow and onKeyboardHide
            // in this class forward keyboard events to it while in full-screen mode.
            panel.setKeyboardObserverEnable(false)
            panel.setKeyboardCallback(keyboardCallback)
            panel.setQuoteText(mQuoteText)
            toolbarParam?.let {
                panel.setToolbar(it)
            }
            panel.setToolbarMode(toolbarMode)
            panel.setOnRichInputClickListener(this)
            panel.setOnRichInputStateChangedListener(stateChangedListener)
            panel.setOnTextContextMenuClickListener(contextMenuClickListener)
            panel.setOnSendStatusListener(sendListener)
            panel.registerExpandEditListener(expandListener)
            panel.setOnRichEditImageClickListener(imageClickListener)
            panel.setOnRichEditVideoClickListener(videoClickListener)
            panel.setOnMediaClickListener(mediaClickListener)
            panel.setOnInputFocusChangeListener(inputFocusListener)
            panel.setTextToLinkConverter(linkConverter)
            for (watcher in textWatchers) panel.addTextWatcher(watcher)
            for (watcher in sendWatchers) panel.addSendStatusWatcher(watcher)
            for (listener in changedListeners) panel.addTextChangedListener(listener)
            for (listener in footerListeners) panel.bindInputFooterListener(listener)

            panel.setCustomDraft(customDraft)
            panel.setEnterToSend(enterToSend)
            panel.setPasteEnable(pasteEnable)
            panel.setCustomPasteAction(customPaste)
            // The full panel's emotion footer is bound to this panel through setInputPanel.
            val footer = panel.emotionFooter
            if (footer != null && footer is IEmotionFooter) {
                footer.setInputPanel(this)
            }
            panel.setTiming(timingTs)
            panel.setMute(mute)
            panel.setRequestModel(requestModel)

            // The panel is shown before its text, selection, hint and prediction are set.
            panel.show()
            panel.setRichText(text.toPlainText().toString())
            if (selectionEnabled) {
                panel.setSelection(selection)
            }
            panel.setTextHint(textHint)
            panel.applyPrediction(prediction)
            panel.setExtendView(extraView, extraLayoutParams)
        }

        toolbar.resumeVoiceInput()
        setState(RichInputState.ActiveFullScreen)
    }

    /**
     * In full-screen mode this always ends in Inactive through exitFullScreen(false). Otherwise
     * setStateInactive may wait for the keyboard to hide first.
     */
    fun closeInputPanelNow() {
        removeDelayTasks()
        if (isFullScreenMode) {
            exitFullScreen(false)
            return
        }
        setStateInactive()
    }

    /**
     * If the panel is already active, only the pending tasks are cancelled. Otherwise showPending
     * makes the following onActiveShown raise the keyboard.
     */
    fun openInputPanelNow() {
        removeDelayTasks()
        if (!canShowViewType()) {
            return
        }
        if (!isActiveState()) {
            showPending = true
            setState(RichInputState.ActiveNormal)
        }
    }

    /**
     * VoiceToText counts as active when its footer view exists and is VISIBLE. Other types count
     * as active when their mapped toolbar button is selected. Types with no button always return
     * false.
     */
    fun isViewTypeActive(type: RichInputViewType): Boolean {
        if (type === RichInputViewType.VoiceToText) {
            val footerView = voiceToTextFooterView
            return footerView != null && footerView.getVisibility() == View.VISIBLE
        }
        type.richEditButtonType?.let {
            return toolbar.isButtonSelected(it)
        }
        return false
    }

    /**
     * In full-screen mode the full panel answers; a missing panel yields false.
     */
    override val isInputEnabled: Boolean
        get() = if (isFullScreenMode) {
            fullPanel?.isInputEnabled ?: false
        } else {
            super.isInputEnabled
        }

    override val isInputReady: Boolean
        get() = if (isFullScreenMode) {
            fullPanel?.isInputReady ?: false
        } else {
            super.isInputReady
        }

    fun openInputPanelWithDelay(delay: Long) {
        Logger4.d(logTag, "openInputPanel delay:$delay")
        if (delay > 0) {
            removeDelayTasks()
            handler.postDelayed(openDelayTask, delay)
        } else {
            openInputPanelNow()
        }
    }

    /**
     * realCloseTask is removed only when the flag is on, because only then is it ever posted.
     */
    fun removeDelayTasks() {
        Logger4.d(logTag, "removeDelayTasks")
        handler.removeCallbacks(openDelayTask)
        handler.removeCallbacks(closeDelayTask)
        if (realCloseEnabled) {
            handler.removeCallbacks(realCloseTask)
        }
    }

    override fun hasPendingWork(): Boolean {
        if (isFullScreenMode) {
            return fullPanel?.hasPendingWork() ?: false
        }
        return super.hasPendingWork()
    }

    /**
     * Maps each new state to its view routine. Banned restores the default view in its banned
     * form, Hide goes through hide() to setHidden(true), and any other state does nothing extra.
     */
    override fun onStateChanged2(previous: RichInputState, current: RichInputState) {
        super.onStateChanged2(previous, current)
        when (current) {
            RichInputState.ActiveNormal -> onActiveShown()
            RichInputState.ActiveFullScreen -> enterFullScreen()
            RichInputState.Inactive -> resetToInactive()
            RichInputState.Banned -> restoreFromHide(true)
            RichInputState.Hide -> hide()
            else -> {}
        }
    }

    /**
     * Updates the default view and, for types that map to a toolbar button, the button state on
     * both this panel and the full panel. setViewTypeVisibleNow touches only the default view.
     */
    fun setViewTypeVisible(type: RichInputViewType, visible: Boolean) {
        defaultView.setTypeVisible(type, visible)
        val editButtonType = type.richEditButtonType
        if (editButtonType != null) {
            setButtonState(editButtonType, visible)
            fullPanel?.setButtonState(editButtonType, visible)
        }
    }

    /**
     * In full-screen mode both the full panel and this panel's own editor are cleared, so exiting
     * cannot bring back the old text. The default view's text is cleared in every case.
     */
    override fun clearInputText() {
        if (isFullScreenMode) {
            fullPanel?.clearInputText()
            clearText(super.getRichEditText())
        } else {
            super.clearInputText()
        }
        setDefaultText(null)
    }

    /**
     * Logs an exposure event each time the panel becomes visible.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            StatisticsLogger.commitEvent("RichInputPanel_expose")
        }
    }

    /**
     * The keyboard is shown when (footer not showing and hasFocus) or showPending, because &&
     * binds tighter than ||. Example: footer showing, hasFocus true, showPending false gives no
     * keyboard; with showPending true it is shown.
     */
    fun onActiveShown(hasFocus: Boolean = true) {
        prepareBackgroundHide()
        requestInputFocus()
        if (!isFooterShowing && hasFocus || showPending) {
            showSoftKeyboard()
        }
        showPending = false
    }

    /**
     * 保存背景色，执行隐藏逻辑
     */
    fun prepareBackgroundHide() {
        // Calls the base setVisibility directly, because this class's override ignores calls while
        // hidden and routes through setVisible.
        super.setVisibility(View.VISIBLE)
        // Only a non-null background is saved, so a second call after the background was cleared
        // keeps the first saved drawable.
        background?.let { savedBackground = it }
        setBackground(null)
        defaultView.hide()
        editView.show()
    }

    /**
     * Reverses prepareBackgroundHide. isBan picks the banned look of the default view, and any
     * footer and keyboard are closed.
     */
    fun restoreFromHide(isBan: Boolean) {
        super.setVisibility(View.VISIBLE)
        savedBackground?.let { background = it }
        defaultView.showBanned(isBan)
        editView.hide()
        hideInputFooter()
        ActivityHooks.applyKeyboardMode(context)
        if (isKeyboardShowing) {
            hideKeyboard()
        }
    }

    fun resetToInactive() {
        restoreFromHide(false)
        setDefaultText(richText.toDefaultText())
    }

    /**
     * With realCloseEnabled, any state change cancels pending open, close and real-close tasks.
     * Leaving ActiveFullScreen hides the full panel whatever the target state is.
     */
    override fun onBeforeStateChange(previous: RichInputState, current: RichInputState) {
        super.onBeforeStateChange(previous, current)
        if (realCloseEnabled) {
            removeDelayTasks()
        }
        if (previous === RichInputState.ActiveFullScreen) {
            fullPanel?.hide()
        }
    }

    /**
     * 拉起键盘
     */
    override fun onActivate() {
        // Goes through setStateActive(true), so it is ignored in full-screen mode or while hidden
        // or banned.
        setStateActive(true)
    }

    override fun getAIView(): RichInputAIView {
        return if (isFullScreenMode) {
            // The !! assumes the full panel exists whenever the state is ActiveFullScreen; a null
            // panel throws here.
            fullPanel!!.getAIView()
        } else {
            editView.aiView
        }
    }

    /**
     * 全屏视图下，这里有可能是fullPanel中的RichEditText，须使用getter方法获取
     */
    override fun getRichEditText(): RichEditText {
        // Code in this class that needs the main editor in every mode calls
        // super.getRichEditText() instead.
        if (isFullScreenMode) {
            return fullPanel!!.getRichEditText()
        } else {
            return super.getRichEditText()
        }
    }

    fun updateStatusBarStyle() {
        // When Logger4.forceKeyboardMode() is true, keyboard mode is applied in every state.
        if (Logger4.forceKeyboardMode()) {
            ActivityHooks.applyKeyboardMode(context)
            return
        }
        if (isFullScreenMode) {
            ActivityHooks.applyPanelMode(context)
        } else {
            ActivityHooks.applyKeyboardMode(context)
        }
    }

    fun onDefaultTextClick() {
        openInputPanelWithDelay(0)
    }

    /**
     * After a configuration change the status bar style is reapplied, and the footer is updated if
     * the keyboard is up.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateStatusBarStyle()
        if (isKeyboardShowing) {
            updateInputFooter()
        }
    }

    override fun onDetachedFromWindow() {
        // Removes every pending task and message, so no delayed open or close runs after detach;
        // the image and video caches for this context are then cleared.
        handler.removeCallbacksAndMessages(null)
        RichEditManager.clearImageCache(context)
        RichEditManager.clearVideoCache(context)
        super.onDetachedFromWindow()
    }

    /**
     * Both toolbars receive the height, so either one has the right value after switching modes.
     */
    override fun onKeyboardHeightChange(height: Int) {
        fullPanel?.getRichEditText()?.getToolbar()?.setKeyboardHeight(height)
        super.getRichEditText().getToolbar().setKeyboardHeight(height)
        mKeyboardCallback?.onKeyboardHeightChange(height)
    }

    /**
     * Checks run in order: forward to the full panel, let interception handle it, keep the panel
     * active while an input footer replaces the keyboard. Only after that does the panel collapse;
     * passing realCloseEnabled as check sets Inactive directly when the flag is on.
     */
    override fun onKeyboardHide() {
        if (isFullScreenMode) {
            Logger4.d(logTag, "onKeyboardHide, isFullScreenMode")
            fullPanel?.onKeyboardHide()
            return
        }

        if (shouldInterceptKeyboard(false)) {
            Logger4.d(logTag, "onKeyboardHide, interceptKeyboard")
            handleKeyboardHide()
            return
        }

        if (isFooterShowing) {
            Logger4.d(logTag, "onKeyboardHide, input footer showing")
            handleKeyboardHide()
            return
        }

        Logger4.d(logTag, "onKeyboardHide")
        if (isToolbarVisible) {
            Logger4.d(logTag, "canHideWithKeyboard")
            hideInputFooter()
        }
        handleKeyboardHide()
        setStateInactive(realCloseEnabled)
    }

    /**
     * Unless full-screen or intercepted, the footer and toolbar are refreshed, keyboard mode is
     * applied, and onActivate moves the panel to ActiveNormal.
     */
    override fun onKeyboardShow() {
        if (isFullScreenMode) {
            Logger4.d(logTag, "onKeyboardShow, isFullScreenMode")
            fullPanel?.onKeyboardShow()
            return
        }
        if (shouldInterceptKeyboard(true)) {
            Logger4.d(logTag, "onKeyboardShow, interceptKeyboard")
            handleKeyboardShow()
            return
        }
        Logger4.d(logTag, "onKeyboardShow")
        updateInputFooter()
        refreshToolbar()
        ActivityHooks.applyKeyboardMode(context)
        handleKeyboardShow()
        onActivate()
    }

    /**
     * A null type is ignored, and the external listener can intercept before any handling. After
     * this class has handled the click, that listener is also notified through onRichInputClick.
     * The statistics key uses the type's string form.
     */
    override fun onRichInputClick(type: RichInputViewType?, view: View?) {
        if (type == null) return
        if (mOnRichInputClickListener?.let { listener: OnRichInputClickListener ->
                listener.interceptRichInputClick(type) == true
            } == true) return

        super.onRichInputClick(type, view)
        logStatistics("RichInputPanel_${type}_click")
        when (type) {
            RichInputViewType.DefaultText -> this.onDefaultTextClick()
            RichInputViewType.AddApp -> showInputView(type)
            RichInputViewType.Collapse -> {
                logStatistics("new_close_fullscreen_input_click")
                this.exitFullScreen()
            }

            RichInputViewType.Expand -> {
                logStatistics("new_open_fullscreen_input_click")
                this.enterFullScreen()
            }

            RichInputViewType.KeyBoard -> this.switchToTextSendMode()
            RichInputViewType.Voice -> this.switchToVoiceSendMode()
            RichInputViewType.Emotion -> {
                logStatistics("new_emoji_click")
                this.showInputView(type)
            }

            else -> {}
        }
        mOnRichInputClickListener?.onRichInputClick(type, view)
    }

    /**
     * The quote is cleared on the full panel too, so it is gone in both modes.
     */
    override fun clearQuote() {
        if (isFullScreenMode) {
            fullPanel?.clearQuote()
        }
        super.clearQuote()
    }

    /**
     * In full-screen mode the full panel applies its toolbar, and the main editor's toolbar is
     * also set up so it matches after exit.
     */
    override fun applyToolbar() {
        if (isFullScreenMode) {
            fullPanel?.applyToolbar()
            val toolbar = super.getRichEditText().getToolbar()
            setupToolbar(toolbar)
        } else {
            super.applyToolbar()
        }
    }

    override fun applyPrediction(prediction: Prediction?): Boolean {
        if (isFullScreenMode) {
            return fullPanel?.applyPrediction(prediction) ?: false
        } else {
            return super.applyPrediction(prediction)
        }
    }

    /**
     * The same flag drives both the red dot and whether the ADD_APP toolbar button is enabled.
     */
    fun setAddAppRedDotVisible(visible: Boolean) {
        defaultView.setAddAppRedDotVisible(visible)
        setButtonEnabled(RichEditButtonTypeEnum.ADD_APP, visible)
    }

    /**
     * The collapsed default view mirrors the text set on the editor.
     */
    override fun setText(text: CharSequence?) {
        super.setText(text)
        setDefaultText(text)
    }

    /**
     * The default view shows the hint after passing it through resolveHint.
     */
    override fun setTextHint(hint: CharSequence?) {
        super.setTextHint(hint)
        defaultView.setTextHint(resolveHint(hint))
    }

    /**
     * Passed to the full panel as well; enterFullScreen also copies controller.params when it
     * opens the panel.
     */
    override fun setToolbar(param: RichEditToolbarParam) {
        super.setToolbar(param)
        fullPanel?.setToolbar(param)
    }

    /**
     * Ignored while hidden. Any value other than VISIBLE, such as INVISIBLE or GONE, becomes
     * setVisible(false).
     */
    override fun setVisibility(visibility: Int) {
        if (isHidden) return
        setVisible(visibility == View.VISIBLE)
    }

    /**
     * The delay is used only by the full panel; otherwise the panel activates at once.
     */
    override fun showEditTextKeyboard(delay: Long) {
        if (isFullScreenMode) {
            fullPanel?.showEditTextKeyboard(delay)
            return
        }
        onActivate()
    }

    override fun switchToTextSendMode() {
        defaultView.setNormalMode()
        onActivate()
    }

    /**
     * Leaves full-screen or active mode for Inactive, then shows voice mode in the default view.
     */
    override fun switchToVoiceSendMode() {
        val isFullScreen = isFullScreenMode
        if (isFullScreen) {
            exitFullScreen(false)
        } else {
            setStateInactive()
        }
        defaultView.setVoiceMode()
    }

    /**
     * Does nothing while hidden. In full-screen mode focus on the main editor is disabled, and the
     * full panel shows its own panel.
     */
    override fun showPanel(editFocus: Boolean) {
        if (isHidden) return
        super.showPanel(editFocus)
        if (isFullScreenMode) {
            disableFocus(super.getRichEditText())
            fullPanel?.showPanel(editFocus)
        } else if (isActiveState()) {
            onActiveShown(editFocus)
        }
    }

    /**
     * The footer is bound to this panel each time this property is read.
     */
    override val emotionFooter: IEmotionFooter?
        get() {
            val footer = super.emotionFooter
            footer?.setInputPanel(this)
            return footer
        }

    override val prediction: Prediction?
        get() = if (isFullScreenMode) {
            fullPanel?.prediction
        } else {
            super.prediction
        }

    override val firstImageInfo: VideoInfo?
        get() = if (isFullScreenMode) {
            fullPanel?.firstImageInfo
        } else {
            super.firstImageInfo
        }
    override fun getVideoCnt(): Int =
        if (isFullScreenMode) {
            fullPanel?.getVideoCnt() ?: 0
        } else {
            super.getVideoCnt()
        }

    override val firstVideoInfo: VideoInfo?
        get() = if (isFullScreenMode) {
            fullPanel?.firstVideoInfo
        } else {
            super.firstVideoInfo
        }

    override fun getStatisticsArgs(): Map<String, String>? {
        return if (isFullScreenMode) {
            fullPanel?.getStatisticsArgs()
        } else {
            super.getStatisticsArgs()
        }
    }

    /**
     * Reads from the full panel in full-screen mode and falls back to 0 if it is missing.
     */
    override val timingTimestamp: Long
        get() = if (isFullScreenMode) {
            fullPanel?.timingTimestamp ?: 0L
        } else {
            super.timingTimestamp
        }

    @Deprecated("废弃")
    val defaultKeyboardBtn: View
        get() = defaultView.keyboardBtn

    @Deprecated("废弃")
    val defaultVoiceBtn: View
        get() = defaultView.voiceBtn

    /**
     * The hashCode suffix tells instances apart in the logs.
     */
    val logTag: String
        get() = "RichInputPanel_${hashCode()}"

    /**
     * Derived only from the state, not from whether fullPanel exists.
     */
    val isFullScreenMode: Boolean
        get() = mRichInputState === RichInputState.ActiveFullScreen

    val isHidden: Boolean
        get() = mRichInputState === RichInputState.Hide

    val voiceToTextFooterView: VoiceInputPanel?
        get() = toolbar.getVoiceToTextFooterView()

    /**
     * False in the Hide and Banned states; this gates the delayed tasks, showInputView and the
     * active-state changes.
     */
    override fun canShowViewType(): Boolean {
        return !isHidden && mRichInputState !== RichInputState.Banned
    }

    public fun collapseFullScreen() {
        exitFullScreen()
    }

    fun getQuickCelebrateView(): ImageView {
        return defaultView.quickCelebrateView
    }
    fun getQuickPraiseView(): TextView {
        return defaultView.quickPraiseView
    }

    public fun setViewTypeVisibleNow(type: RichInputViewType, visible: Boolean) {
        defaultView.updateViewVisibility(type, visible)
    }

    override fun enableNestedScroll() {
        toolbar.resetFooterControllers()
    }

    /**
     * Closes synchronously, with delay 0.
     */
    override fun closeInputPanel() {
        closeInputPanelWithDelay(0L)
    }

    /**
     * Returns whether the panel is in an active state; it does not consult isFooterShowing.
     */
    public fun isFooterShowing2(): Boolean {
        return isActiveState()
    }


    override fun hasEmotionIcon(): Boolean {
        return defaultView.hasEmotionIcon()
    }

    override fun hide() {
        setHidden(true)
    }

    override fun hideEmotionNewIcon() {
        defaultView.markEmotionIconSeen()
    }

    override fun isEmotionHasGifTips(): Boolean {
        return defaultView.hasEmotionGifTips()
    }

    /** Starts the toolbar's voice-mix input (once record permission is there). */
    fun initRichEditListeners() {
        toolbar.startVoiceInput()
    }

    fun showVoiceToTextPanel() {
        showInputView(RichInputViewType.VoiceToText)
    }

    fun setBanedText(text: String) {
        defaultView.setBanedText(text)
    }

    fun setDefaultAddAppDrawable(drawable: Drawable?) {
        defaultView.setAddAppDrawable(drawable)
    }

    /**
     * The text's emoticons are resized to the default view's emotion size before it is shown.
     */
    fun setDefaultText(text: CharSequence?) {
        val sizeDp = defaultView.getEmotionSizeDp()
        val processed = applyEmotionSize(text, sizeDp)
        defaultView.setText(processed)
    }

    fun setHideFooterOnKeyboardShow(hide: Boolean) {
        mHideFooterOnKeyboardShow = hide
    }

    override fun setDispatchKeyEventPreImeListener(listener: OnDispatchKeyEventPreImeListener?) {
        editView.richEditText.setDispatchKeyEventPreImeListener(listener)
    }

    override fun setEmotionHasGifTips(show: Boolean) {
        defaultView.setEmotionHasGifTips(show)
    }

    override fun setEmotionIcon(emotionIcon: String?) {
        defaultView.setEmotionIcon(emotionIcon)
    }

    override fun setMenuButtonOnClickListener(listener: View.OnClickListener) {
        defaultView.setMenuButtonOnClickListener(listener)
    }

    override fun setMenuButtonVisible(visible: Boolean) {
        // Changes only the default view; no toolbar button state is touched.
        setViewTypeVisibleNow(RichInputViewType.Menu, visible)
    }

    override fun setQuickParentVisible(visible: Boolean) {
        setViewTypeVisibleNow(RichInputViewType.QuickParent, visible)
    }

    /**
     * Goes through setViewTypeVisible, so the toolbar buttons of both panels follow as well.
     */
    override fun setVoiceButtonVisible(visible: Boolean) {
        val type = RichInputViewType.Voice
        setViewTypeVisible(type, visible)
    }

    fun setVoiceOnTouchListener(listener: View.OnTouchListener) {
        defaultView.setHoldToTalkOnTouchListener(listener)
    }
}
