/*
 * Connects a RichEditText to a RichEditToolbar and keeps the toolbar in step with the editor.
 * Construction links the two views to each other, registers this controller as the editor's
 * listener and text watcher, and installs the emotion and toolbar callbacks. Each text edit
 * reaches afterTextChanged, which recomputes the toolbar mode from canSend, enter-to-send, AI
 * reply, sub-toolbar and full-screen state. applyParams stores a RichEditToolbarParam in params;
 * its button configs or types, filtered by the flags set through setButtonEnabled, decide which
 * buttons the toolbar shows. Editor events such as image, video, link and focus are passed on to
 * optional listeners held in fields.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.EmotionParser
import com.alibaba.android.dingtalkbase.widgets.richedit.ITextToLinkConverter
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditTextListener
import com.alibaba.android.dingtalkbase.widgets.richedit.action.ICustomPasteAction
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo
import com.alibaba.android.dingtalkbase.widgets.richedit.model.ImageData
import com.alibaba.android.dingtalkbase.widgets.richedit.model.VideoData
import com.alibaba.android.dingtalkbase.widgets.richedit.span.LinkSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.span.RTSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarMode
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonClickListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonPlaceTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.footer.InputFooterListener
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Selection
import com.alibaba.android.dingtalkbase.widgets.timing.TimePickerDialogFragment
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView
import com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler
import com.alibaba.doraemon.usability.ZeroUsability
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import unnamed.ChatFeatureFlags
import unnamed.DynamicEmotionObject
import unnamed.EmojiParser
import unnamed.EmotionTabModel
import unnamed.ActivityUtils
import unnamed.InputPrediction
import unnamed.KeyboardUtils
import unnamed.Logger4
import unnamed.ParagraphEffect
import unnamed.RDrawableRes
import unnamed.RStringRes
import unnamed.RequestModel
import unnamed.RichEditManager
import unnamed.RichEditToolbarParam
import unnamed.ResourceUtils
import unnamed.SpanEffect
import unnamed.StatisticsUtils

/**
 * 富文本输入框管理器
 */
class RichInputController(
    val context: Context, private val richEditText: RichEditText,
    private val toolbar: RichEditToolbar, private val fullScreen: Boolean, private val host: Host
) : TextWatcher, RichEditTextListener {

    /**
     * Supplies the AI view, which afterTextChanged notifies on every edit.
     */
    interface Host {
        val aIView: RichInputAIView
    }

    internal var activeListener: RichEditText.OnActiveListener? = null
    private var sendStatusListener: RichEditText.OnSendStatusListener? = null
    /**
     * When true and no AI reply has been shown, updateToolbarMode shows ADD_APP instead of SEND
     * even when the text can be sent. setEnterToSend only changes it outside full screen.
     */
    internal var enterToSend = false
    private var focusChangeListener: View.OnFocusChangeListener? = null
    /**
     * Set by onSubToolbarChanged. While true and the text cannot be sent, the mode becomes NONE
     * instead of ADD_APP.
     */
    private var subToolbarShown = false
    internal var richInputHost: IRichInputHost? = null
    /**
     * Set to true when the footer reports that the AI_REPLY button is shown. Nothing in this class
     * sets it back to false. From then on, sendable text always gives SEND.
     */
    private var aiReplyShown = false
    /**
     * Time in milliseconds of the last send that onEditorAction accepted. A new trigger must come
     * more than 500 ms after it.
     */
    private var lastSendClickTime: Long = 0
    /**
     * Created on demand by setExtraViews, setToolbarItems, setButtonConfigs and setButtonTypes, or
     * replaced by applyParams. refreshButtons and onSendClick do nothing while it is null.
     */
    var params: RichEditToolbarParam? = null
        internal set

    private var emotionHandler: EmotionHandler? = null
    private var toolbarImageChosenListener: RichEditToolbar.OnToolbarImageChosenListener? = null
    private var imageClickListener: RichEditText.OnImageClickListener? = null
    private var videoClickListener: RichEditText.OnVideoClickListener? = null
    private var mediaClickListener: RichEditText.OnMediaClickListener? = null

    /**
     * AUTO lets updateToolbarMode compute the mode. Any other value is pinned by setToolbarMode,
     * and updateToolbarMode then returns at once.
     */
    private var toolbarMode = RichEditToolbarMode.AUTO
    /**
     * Per-button enable flags. Both builders test for == true, so a type missing from the map
     * counts as disabled. A button only appears after setButtonEnabled(type, true).
     */
    private val buttonStates = EnumMap<RichEditButtonTypeEnum, Boolean>(
        RichEditButtonTypeEnum::class.java
    )
    /**
     * Bound to the main looper, so the delayed button refresh runs on the UI thread whichever
     * thread called setButtonEnabled.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Puts the picked emotion at the cursor. The delete entry instead removes one character
     * backward.
     */
    private val emotionClickListener = EmotionGridView.OnEmotionClickListener { emotion ->
        if (emotion == null) {
            return@OnEmotionClickListener
        }
        // The delete entry is recognised by its drawable resource id. It is routed to deleteChar
        // and never inserted as text.
        if (emotion.resId == RDrawableRes.emotion_delete) {
            deleteChar()
            return@OnEmotionClickListener
        }
        val item = emotion.identifier
        // Only these two identifier kinds give a key. Any other kind leaves extra null, which is
        // still passed to the handlers below.
        val extra = when (item) {
            is EmotionParser.EmotionIdentifier -> item.key
            is DynamicEmotionObject -> item.getKey()
            else -> null
        }
        // The editor reports the emoji size in pixels. It is converted to dp because both handlers
        // take a float size in dp.
        val emojiSize = ActivityUtils.px2dp(
            context, richEditText.getEmojiconSize()
        ).toFloat()
        // When there is no emotionHandler, or it returns null, the shared EmojiParser converts the
        // key instead.
        val emotionText = emotionHandler?.handleEmotions(
            context, extra, emojiSize, true
        ) ?: EmojiParser.getInstance().handleEmotions(
            context, extra, emojiSize
        )
        // The text goes in at selectionStart and does not replace a selection. With 3..7 selected,
        // it lands at index 3 and the selected text follows it.
        val idx = richEditText.selectionStart
        richEditText.text?.insert(idx, emotionText)
    }
    private val emotionDeleteListener =
        EmotionFooterView.EmotionDeleteClickListener { onEmotionDeleteClick() }
    /**
     * The watchers this controller attached to the editor through addTextWatcher, including the
     * controller itself, which init adds.
     */
    private val textWatchers = HashSet<TextWatcher>()
    private var textChangedListeners = HashSet<OnRichInputTextChangedListener>()
    private var sendStatusWatchers = HashSet<SendStatusWatcher>()
    private var inputEnabled = true
    private val buttonRefreshRunnable = Runnable { refreshButtons() }
    private val sendClickListener = View.OnClickListener { view -> onSendClick(view) }
    private val statisticsArgs: HashMap<String, String> = HashMap()
    /**
     * Both flags are read once, at construction. Later changes to the flags do not affect this
     * instance.
     */
    private val skipMediaCheck = ChatFeatureFlags.isSendWithoutMediaCheck()
    private val reportEmotionErrors = ChatFeatureFlags.isEmotionCrashReportEnabled()

    init {
        // The full-screen state is recorded as "1" or "0" before the map is passed to the editor
        // and the toolbar.
        statisticsArgs.put("full_screen", if (fullScreen) "1" else "0")

        richEditText.setStatisticsArgs(statisticsArgs)
        toolbar.setStatisticsArgs(statisticsArgs)
        // Editor and toolbar are linked in both directions before any listener is installed, so
        // the callbacks below can reach either view.
        richEditText.setToolbar(toolbar)
        toolbar.setEditor(richEditText)
        richEditText.setRichEditTextListener(this)
        richEditText.setOnSendStatusListener { ready: Boolean -> notifySendStatus(ready) }
        richEditText.setImageCanToggle(fullScreen)
        // Registers this controller so afterTextChanged runs on each edit. initToolbar runs last,
        // and its refreshToolbarMode sets the first toolbar mode.
        addTextWatcher(this)
        initToolbar()
    }

    /**
     * Button configs take precedence over plain button types, the same rule applyParams uses.
     * Nothing happens while params is null.
     */
    private fun refreshButtons() {
        params?.let {
            toolbar.setButtons(
                if (it.getButtonConfigs() != null) buildVisibleButtons(it) else buildButtonTypes(it)
            )
        }
    }

    /**
     * Counts the click, then blocks the send while any media in the editor is not ready, unless
     * skipMediaCheck is set. A blocked send shows a toast and refreshes the toolbar images.
     * Otherwise the param's send listener handles it. If params or that listener is missing,
     * nothing happens.
     */
    private fun onSendClick(view: View?) {
        Logger4.d("RichInputController", "send click")
        StatisticsUtils.commitEvent("new_send_click", statisticsArgs)
        if (!skipMediaCheck && !isMediaReady) {
            Logger4.d("RichInputController", "send return, media not ready")
            ActivityUtils.showToast(RStringRes.dt_im_chat_stash_draft_has_local_image)
            RichEditManager.refreshToolbarImages(richEditText)
            return
        }

        params?.let { param ->
            val click = param.getOnSendClickListener()
            click?.onClick(view)
        }
    }

    /**
     * Passes the editor's ready flag to the single listener first, then to each watcher. Watchers
     * sit in a HashSet, so their order is not defined.
     */
    private fun notifySendStatus(ready: Boolean) {
        sendStatusListener?.onSendStatusChanged(ready)
        for (watcher in sendStatusWatchers) {
            watcher.onReady(ready)
        }
    }

    /**
     * Installed only while enter-to-send is on. It accepts the IME send action, IME_NULL, or any
     * event carrying the Enter key code. Example: triggers at 1000, 1300 and 1600 ms. The second
     * returns false because 300 ≤ 500, so the editor's default handling applies. The third passes
     * because the stored time is still 1000 (600 > 500).
     */
    private fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val matchAction = (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_NULL)
        val matchEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        if (matchAction || matchEnter) {
            val curTime = System.currentTimeMillis()
            if (curTime - lastSendClickTime > 500) { // 限制发送频率
                Logger4.d("RichInputController", "performSendClick: curTime = $curTime")
                // The send goes through the toolbar's send button instead of calling onSendClick
                // directly.
                toolbar.performSendClick()
                lastSendClickTime = curTime
                return true
            }
        }
        return false
    }

    // 强制 Toolbar 显示模式
    fun setToolbarMode(mode: RichEditToolbarMode) {
        // A value other than AUTO is pushed to the toolbar and editor at once. Going back to AUTO
        // only stores the value. The mode is recomputed at the next updateToolbarMode, for example
        // on the next edit.
        toolbarMode = mode
        if (RichEditToolbarMode.AUTO != mode) {
            toolbar.setToolbarMode(mode)
            richEditText.updateToolbar()
        }
    }

    fun updateToolbarMode() {
        if (toolbarMode != RichEditToolbarMode.AUTO) {
            return
        }
        // Decision table. Sendable with enter-to-send on and no AI reply shown gives ADD_APP.
        // Sendable otherwise gives SEND. Not sendable with the sub-toolbar shown or in full screen
        // gives NONE. Not sendable otherwise gives ADD_APP.
        val mode = if (richEditText.canSend()) {
            if (enterToSend && !aiReplyShown) RichEditToolbarMode.ADD_APP else RichEditToolbarMode.SEND
        } else {
            if (subToolbarShown || fullScreen) RichEditToolbarMode.NONE else RichEditToolbarMode.ADD_APP
        }
        toolbar.setToolbarMode(mode)
    }

    fun convertEmotions(charSequence: CharSequence?): CharSequence? {
        // handleEmotionText returns null only for null input, so this returns either the converted
        // text or the input as it was.
        val content = handleEmotionText(
            charSequence, ActivityUtils.px2dp(
                context, richEditText.getEmojiconSize()
            ).toFloat()
        )
        return content ?: charSequence
    }

    /**
     * Unlike the emotion click path, there is no EmojiParser fallback here: with no
     * emotionHandler, the text comes back unchanged. Only when reportEmotionErrors is on is the
     * conversion guarded. In that case null or empty input returns early, and an exception is
     * logged and counted with its message, stack and the text, then the unconverted input is
     * returned. With the flag off, exceptions reach the caller.
     */
    fun handleEmotionText(charSequence: CharSequence?, emotionSize: Float): CharSequence? {
        if (reportEmotionErrors) {
            if (charSequence == null || charSequence.length == 0) {
                return charSequence
            }
            try {
                emotionHandler?.handleEmotions(
                    context, charSequence, emotionSize, true
                )?.let {
                    return it
                }
                return charSequence
            } catch (e: Exception) {
                e.printStackTrace()
                Logger4.d("RichInputController", "handleEmotions error: " + e.message)
                val args = HashMap<String, String>()
                args["message"] = e.message ?: ""
                args["stack"] = Log.getStackTraceString(e)
                args["charSequence"] = charSequence.toString()
                ZeroUsability.reportCount(
                    "IM", "RichInputHandleEmotionCrash", null, args
                )
                return charSequence
            }
        }

        emotionHandler?.handleEmotions(
            context,
            charSequence,
            emotionSize,
            true
        )?.let {
            return it
        }
        return charSequence
    }

    /**
     * Runs from init, while params is still null. It only installs listeners and sets the first
     * mode. Buttons come later, from applyParams or the setters.
     */
    private fun initToolbar() {
        toolbar.setOnEmotionClickListener(emotionClickListener)
        toolbar.setOnEmotionDeleteClickListener(emotionDeleteListener)
        toolbar.setToolbarListener(object : RichEditToolbarListener {
            override fun <V, C : RTSpan<V>> onEffectSelected(
                effect: SpanEffect<V, C>?, value: V
            ) {
                super.onEffectSelected(effect, value)
                // Focus is requested before the effect is applied, so applyEffect works on the
                // editor's current selection.
                richEditText.requestFocus()
                richEditText.applyEffect(effect, value)
            }

            override fun onImageChosen(image: RTImage) {
                super.onImageChosen(image)
                toolbarImageChosenListener?.onImageChosen(image)
                // The picture's span came after its text change, so Send is weighed again now.
                updateToolbarMode()
            }

            override fun onLinkCancel() {
                super.onLinkCancel()
                richEditText.finishLinkEdit()
            }

            override fun onLinkCreate(
                linkAddress: String, title: String
            ) {
                super.onLinkCreate(linkAddress, title)
                // The selected range is replaced by the title, and the title is then selected.
                // insertLink is given only the address, so it uses that selection. Example:
                // selection 4..9 with the title "Docs" becomes selection 4..8.
                val selection = Selection(richEditText)
                richEditText.text?.replace(
                    selection.start(), selection.end(), title
                )
                richEditText.setSelection(
                    selection.start(), selection.start() + title.length
                )
                richEditText.insertLink(StringUtils.normalizeLink(linkAddress))
                richEditText.finishLinkEdit()
            }

            override fun onSubToolbarChanged(show: Boolean) {
                super.onSubToolbarChanged(show)
                // subToolbarShown feeds into updateToolbarMode, so the mode is recomputed right
                // after it changes.
                subToolbarShown = show
                updateToolbarMode()
            }

            override fun onVideoChosen(video: RTVideo) {
                super.onVideoChosen(video)
                toolbarImageChosenListener?.onVideoChosen(video)
            }

            override fun beforeLinkDialogShow() {
                super.beforeLinkDialogShow()
            }

            override fun onIndent(effect: ParagraphEffect<*>?) {
                // The paragraph effect argument is not used, and the editor indents its current
                // position itself. The same applies to outdent below.
                richEditText.indent()
            }

            override fun onOutdent(effect: ParagraphEffect<*>?) {
                richEditText.outdent()
            }
        })
        toolbar.addInputFooterListener(object : InputFooterListener {
            // Only the showing of AI_REPLY is tracked, and onHide ignores it, so aiReplyShown
            // stays true once set.
            override fun onShow(button: RichEditButtonTypeEnum?) {
                if (button === RichEditButtonTypeEnum.AI_REPLY) {
                    aiReplyShown = true
                }
            }

            override fun onHide(button: RichEditButtonTypeEnum?) {}
            override fun onInitView(
                contentView: View?, button: RichEditButtonTypeEnum?
            ) {
            }
        })
        // Sets the first toolbar mode while the controller is still being constructed.
        refreshToolbarMode()
    }

    fun refreshToolbarMode() {
        updateToolbarMode()
    }

    fun isButtonVisible(
        placeTypeEnum: RichEditButtonPlaceTypeEnum?, fullScreen: Boolean
    ): Boolean {
        // A null place type means visible. NormalOnly is visible only outside full screen, and
        // FullscreenOnly only in full screen. Any other place type returns false, because the
        // inner return exits the function. Example: FullscreenOnly with fullScreen false gives
        // false.
        return placeTypeEnum?.let {
            return it == RichEditButtonPlaceTypeEnum.NormalOnly && !fullScreen ||
                it == RichEditButtonPlaceTypeEnum.FullscreenOnly && fullScreen
        } ?: true
    }

    fun setExtraViews(views: List<View?>?) {
        // Creates params when missing, so the footer views are kept there as well as passed to the
        // toolbar.
        val param = params ?: RichEditToolbarParam()
        params = param
        param.setInputFooterViews(views)
        toolbar.setInputFooterViews(views)
    }

    override fun beforeTextChanged(
        s: CharSequence?, start: Int, count: Int, after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?, start: Int, before: Int, count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Order on each edit: the AI view is notified, the toolbar mode is recomputed, and
        // onTextCleared runs only when the text is null or empty.
        host.aIView.onInputChanged()
        updateToolbarMode()

        if (editable == null || editable.length == 0) {
            richEditText.onTextCleared()
        }
    }

    override fun onActive() {
        super.onActive()
        if (activeListener != null) {
            activeListener!!.onActivate()
        }
    }

    /**
     * Uses the toolbar attached to the clicked editor, found through editText.toolbar, not the
     * controller's own toolbar field.
     */
    override fun onClick(editText: RichEditText?, span: LinkSpan?) {
        super.onClick(editText, span)
        if (editText != null) {
            val toolbar = editText.toolbar
            toolbar?.onLinkSpanChanged(editText, span)
        }
    }

    override fun onFocusChanged(editText: RichEditText?, hasFocus: Boolean) {
        super.onFocusChanged(editText, hasFocus)
        focusChangeListener?.onFocusChange(editText, hasFocus)
    }

    /**
     * A media click listener takes precedence. The image listener is called only when there is
     * none, and it receives the converted image data. onVideoClick follows the same rule.
     */
    override fun onImageClick(imageData: ImageData?) {
        if (mediaClickListener != null) {
            mediaClickListener!!.onImageClick(imageData)
        } else {
            imageClickListener?.onImageClick(ImageData.convert(imageData))
        }
    }

    override fun onRestoredInstanceState(editText: RichEditText?) {
        super.onRestoredInstanceState(editText)
    }

    override fun onRichTextEditingChanged(
        editText: RichEditText?, richTextEditing: Boolean
    ) {
        super.onRichTextEditingChanged(editText, richTextEditing)
    }

    override fun onSelectionChanged(editText: RichEditText, start: Int, end: Int) {
        toolbar.onEditorSelectionChanged(editText, start, end)
    }

    override fun onShowContextMenu() {
        toolbar.onShowContextMenu()
    }

    override fun onTextChanged(
        editText: RichEditText,
        beforeTxt: Spannable?,
        afterTxt: Spannable,
        start: Int, lengthBefore: Int, lengthAfter: Int, lengthAfterComposing: Int
    ) {
        super.onTextChanged(
            editText, beforeTxt, afterTxt, start, lengthBefore,
            lengthAfter, lengthAfterComposing
        )
        // Each registered listener gets the text before and after the change. A HashSet gives no
        // fixed order, and adding the same listener twice keeps one entry.
        for (listener in textChangedListeners) {
            listener.onRichInputTextChanged(beforeTxt, afterTxt)
        }
    }

    override fun onUseCustomDraft(rawMarkup: String?) {
        super.onUseCustomDraft(rawMarkup)
    }

    override fun onVideoClick(video: VideoData?) {
        if (mediaClickListener != null) {
            mediaClickListener!!.onVideoClick(video)
        } else {
            videoClickListener?.onVideoClick(
                VideoData.convert(video)
            )
        }
    }

    /**
     * Null is ignored. Removing before adding keeps the editor from holding the same watcher twice
     * when this is called again with it.
     */
    fun addTextWatcher(textWatcher: TextWatcher?) {
        if (textWatcher == null) {
            return
        }
        textWatchers.add(textWatcher)

        richEditText.removeTextChangedListener(textWatcher)
        richEditText.addTextChangedListener(textWatcher)
    }

    /**
     * Removes the watcher from both the tracking set and the editor. Null is ignored.
     */
    fun removeTextWatcher(textWatcher: TextWatcher?) {
        if (textWatcher == null) {
            return
        }
        textWatchers.remove(textWatcher)
        richEditText.removeTextChangedListener(textWatcher)
    }

    fun setPrediction(pred: InputPrediction?): Boolean {
        return richEditText.setPrediction(pred)
    }

    fun getPrediction(): InputPrediction? {
        return richEditText.prediction
    }

    /**
     * Keeps the order of the configs and skips configs without a type. Each button must be enabled
     * in buttonStates and pass the place check. AT also needs isAtEnabled, and EMOTION is dropped
     * while sticky emotion is on. Example: AT(NormalOnly) and EMOTION(no place), both enabled, in
     * full screen with sticky off, gives [EMOTION].
     */
    fun buildVisibleButtons(param: RichEditToolbarParam): List<RichEditButtonTypeEnum> {
        val buttons = mutableListOf<RichEditButtonTypeEnum>()
        param.getButtonConfigs()?.forEach { buttonConfig ->
            val buttonType = buttonConfig.buttonType ?: return@forEach
            if (buttonStates[buttonType] == true) {
                when (buttonType) {
                    RichEditButtonTypeEnum.AT ->
                        if (param.isAtEnabled() &&
                            isButtonVisible(buttonConfig.placeType, fullScreen)
                        ) {
                            buttons.add(buttonType)
                        }
                    RichEditButtonTypeEnum.EMOTION ->
                        if (!toolbar.isStickyEmotionEnabled &&
                            isButtonVisible(buttonConfig.placeType, fullScreen)
                        ) {
                            buttons.add(buttonType)
                        }
                    else ->
                        if (isButtonVisible(buttonConfig.placeType, fullScreen)) {
                            buttons.add(buttonType)
                        }
                }
            }
        }
        return buttons
    }

    /**
     * Returns null when the param has no button types. No place-type check applies here. Instead
     * TIMING and MUTE are kept only in full screen, AT needs isAtEnabled, and EMOTION is dropped
     * while sticky emotion is on. Disabled or unset types are skipped.
     */
    fun buildButtonTypes(param: RichEditToolbarParam): List<RichEditButtonTypeEnum>? {
        val types = param.getButtonTypes() ?: return null
        val buttons = mutableListOf<RichEditButtonTypeEnum>()
        types.forEach { type ->
            if (buttonStates[type] == true) {
                when (type) {
                    RichEditButtonTypeEnum.AT ->
                        if (param.isAtEnabled()) {
                            buttons.add(type)
                        }
                    RichEditButtonTypeEnum.EMOTION ->
                        if (!toolbar.isStickyEmotionEnabled) {
                            buttons.add(type)
                        }
                    RichEditButtonTypeEnum.TIMING ->
                        if (fullScreen) {
                            buttons.add(type)
                        }
                    RichEditButtonTypeEnum.MUTE ->
                        if (fullScreen) {
                            buttons.add(type)
                        }
                    else -> buttons.add(type)
                }
            }
        }
        return buttons
    }

    /**
     * Null is ignored. The add and remove methods below for text-changed listeners and send-status
     * watchers work the same way on their sets.
     */
    fun removeTextChangedListener(listener: OnRichInputTextChangedListener?) {
        if (listener == null) {
            return
        }
        textChangedListeners.remove(listener)
    }

    fun addTextChangedListener(listener: OnRichInputTextChangedListener?) {
        if (listener == null) {
            return
        }
        textChangedListeners.add(listener)
    }

    fun addSendStatusWatcher(watcher: SendStatusWatcher?) {
        if (watcher == null) {
            return
        }
        sendStatusWatchers.add(watcher)
    }

    fun removeSendStatusWatcher(watcher: SendStatusWatcher?) {
        if (watcher == null) {
            return
        }
        sendStatusWatchers.remove(watcher)
    }

    // ===================== start of API ======================
    val editText: RichEditText
        get() = richEditText

    var customPasteAction: ICustomPasteAction?
        get() = richEditText.getCustomPasteAction()
        set(customPasteAction) {
            richEditText.setCustomPasteAction(customPasteAction)
        }

    fun getFocusChangeListener(): View.OnFocusChangeListener? = focusChangeListener

    fun getImageClickListener(): RichEditText.OnImageClickListener? = imageClickListener

    fun getMediaClickListener(): RichEditText.OnMediaClickListener? = mediaClickListener

    fun getVideoClickListener(): RichEditText.OnVideoClickListener? = videoClickListener

    /**
     * Returns the backing set itself, typed as read-only, so it reflects later additions and
     * removals. The watcher and text-watcher getters below behave the same way.
     */
    fun getTextChangedListeners(): Set<OnRichInputTextChangedListener> = textChangedListeners

    fun getSendStatusListener(): RichEditText.OnSendStatusListener? = sendStatusListener

    fun getSendStatusWatchers(): Set<SendStatusWatcher> = sendStatusWatchers

    /**
     * Returns the same map object the controller passed to the editor and toolbar in init.
     */
    fun getStatisticsArgs(): HashMap<String, String> = statisticsArgs

    fun getTextWatchers(): Set<TextWatcher> = textWatchers

    val isEnterToSend: Boolean
        get() = enterToSend

    val hasText: Boolean
        get() = richEditText.hasText()

    /**
     * onSendClick checks this before each send unless the media check is skipped.
     */
    val isMediaReady: Boolean
        get() = richEditText.isAllMediaReady()

    fun isToolbarPanelShown(): Boolean = toolbar.isPanelShown()

    fun hasRichContent(): Boolean = richEditText.hasRichContent()

    /**
     * A timing counts as set only when the toolbar's timestamp is positive. Zero or a negative
     * value means no timing.
     */
    fun isTimingSet(): Boolean = timingTimestamp > 0L

    fun setMute(mute: Boolean) {
        toolbar.setMute(mute)
    }

    var requestModel: RequestModel?
        get() = richEditText.getRequestModel()
        set(model) {
            richEditText.setRequestModel(model)
        }

    fun setVideoClickListener(listener: RichEditText.OnVideoClickListener?) {
        videoClickListener = listener
    }

    fun setMediaClickListener(listener: RichEditText.OnMediaClickListener?) {
        mediaClickListener = listener
    }

    var textToLinkConverter: ITextToLinkConverter?
        get() = richEditText.getTextToLinkConverter()
        set(textToLinkConverter) {
            richEditText.setTextToLinkConverter(textToLinkConverter)
        }

    fun setTimePickerListener(listener: TimePickerDialogFragment.TimePickerListener) {
        toolbar.setTimePickerListener(listener)
    }

    var timingTimestamp: Long
        get() = toolbar.getTimingTimestamp()
        set(timestamp) {
            toolbar.setTiming(timestamp)
        }

    fun getToolbarMode(): RichEditToolbarMode = toolbarMode
    // ===================== end of API ======================

    fun setInputEnabled(enabled: Boolean) {
        // Disabling hides the keyboard. Enabling does not show it. Within this class the flag is
        // read only by isInputEnabled.
        inputEnabled = enabled
        if (!enabled) {
            KeyboardUtils.hideKeyboard(richEditText)
        }
    }

    fun isInputEnabled(): Boolean = inputEnabled

    fun setActiveListener(listener: RichEditText.OnActiveListener?) {
        activeListener = listener
    }

    fun setButtonEnabled(buttonType: RichEditButtonTypeEnum, enabled: Boolean) {
        // The flag is stored before the refresh is posted, so the delayed rebuild sees every
        // change made before it runs. ADD_APP also updates the toolbar at once.
        buttonStates[buttonType] = enabled
        if (buttonType === RichEditButtonTypeEnum.ADD_APP) {
            toolbar.setHasAddApp(enabled)
        }
        // Enabling or disabling schedules a rebuild. Repeated changes within 200 ms collapse into
        // one refreshButtons call on the main thread.
        handler.removeCallbacks(buttonRefreshRunnable)
        handler.postDelayed(buttonRefreshRunnable, 200L)
    }

    fun setRichInputHost(host: IRichInputHost?) {
        richInputHost = host
    }

    fun setImageClickListener(listener: RichEditText.OnImageClickListener?) {
        imageClickListener = listener
    }

    fun setFocusChangeListener(focusChangeListener: View.OnFocusChangeListener?) {
        this.focusChangeListener = focusChangeListener
    }

    fun setSendStatusListener(sendStatusListener: RichEditText.OnSendStatusListener?) {
        this.sendStatusListener = sendStatusListener
    }

    fun setToolbarItems(emotionList: List<EmotionTabModel?>?) {
        // params keeps the full list. In full screen, the toolbar receives only the items whose
        // itemType equals 1. A null list is passed on as null.
        val param = params ?: RichEditToolbarParam()
        params = param
        param.setToolbarItems(emotionList)

        if (fullScreen) {
            val mediaList = emotionList?.filter {
                it?.itemType == 1
            }
            toolbar.setMediaItems(mediaList)
        } else {
            toolbar.setMediaItems(emotionList)
        }
    }

    fun setToolbarImageChosenListener(listener: RichEditToolbar.OnToolbarImageChosenListener) {
        toolbarImageChosenListener = listener
    }

    fun setButtonConfigs(configs: List<RichEditButtonConfig?>?) {
        val param = params ?: RichEditToolbarParam()
        params = param
        // The buttons are rebuilt at once from the current buttonStates. Types that are not
        // enabled yet stay hidden until setButtonEnabled schedules a refresh.
        param.setButtonConfigs(configs)
        toolbar.setButtons(buildVisibleButtons(param))
    }

    fun setButtonTypes(types: List<RichEditButtonTypeEnum?>?) {
        val param = params ?: RichEditToolbarParam()
        params = param
        // The builder returns null when the stored types are null, and that null is passed to the
        // toolbar as is.
        param.setButtonTypes(types)
        toolbar.setButtons(buildButtonTypes(param))
    }

    fun setEnterToSend(enabled: Boolean) {
        // In full screen the toolbar is told false and the stored flag is left unchanged. Enabling
        // also turns off horizontal scrolling and installs onEditorAction. Disabling only removes
        // the action listener and leaves the editor's own enter-to-send setting as it was.
        if (fullScreen) {
            toolbar.setEnterToSend(false)
            return
        }
        enterToSend = enabled
        if (enabled) {
            richEditText.setEnterToSend(true)
            richEditText.setHorizontallyScrolling(false)
            richEditText.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }
        } else {
            richEditText.setOnEditorActionListener(null)
        }
    }

    fun cancelButtonRefresh() {
        // Drops a refresh still waiting from setButtonEnabled. Until it runs, the handler keeps
        // the runnable, and with it this controller.
        handler.removeCallbacks(buttonRefreshRunnable)
    }

    private fun onEmotionDeleteClick() {
        deleteChar()
    }

    fun deleteChar() {
        richEditText.deleteBackward()
    }

    fun applyParams(param: RichEditToolbarParam) {
        // params is stored first, so setToolbarItems, setButtonConfigs and setExtraViews below
        // reuse this object instead of creating a new one. Footer, sticky bar and even button
        // spacing apply only outside full screen. emotionHandler is set before the buttons are
        // built. Sticky emotion is always turned off here, whatever the param says.
        params = param
        toolbar.setFooterShown(!fullScreen && param.isFooterShown())
        toolbar.setStickyShown(!fullScreen && param.isStickyShown())
        toolbar.setStickyEmotionEnable(false)
        toolbar.setButtonsEvently(!fullScreen)
        setToolbarItems(param.getToolbarItems())
        toolbar.setOnAtClickListener(param.getOnAtClickListener())
        emotionHandler = param.getEmotionHandler()
        toolbar.setEmotionHandler(emotionHandler)
        val buttons = param.getButtonConfigs()
        if (buttons != null) {
            setButtonConfigs(buttons)
        } else {
            setButtonTypes(param.getButtonTypes())
        }
        toolbar.setOnRichEditButtonClickListener(ButtonListener(param, this))
        toolbar.setOnRichEditButtonSelectedListener(param.getOnRichEditButtonSelectedListener())
        toolbar.setOnSendClickListener(sendClickListener)
        setExtraViews(param.getInputFooterViews())
        toolbar.setOnVoiceButtonTouchListener(param.getOnVoiceButtonTouchListener())
        toolbar.setOnShowTimingInfoClickListener(param.getOnShowTimingInfoClickListener())
        toolbar.setTimingInfoHint(param.getTimingInfoHint())
        // Falls back to the default gradient drawable when the param gives no sticky background.
        val stickyBg = param.getStickyLayoutBackground()
            ?: ResourceUtils.getDrawable(
                context, RDrawableRes.dt_rich_input_toolbar_sticky_gradient
            )
        toolbar.setStickyLayoutBackground(stickyBg)
        toolbar.setVoiceMixInputListener(param.getVoiceMixInputListener())
    }

    class ButtonListener(
        val param: RichEditToolbarParam,
        val controller: RichInputController
    ) : OnRichEditButtonClickListener {
        /**
         * VOICE goes to richInputHost, and nothing happens when that is null. DRAFT inserts a
         * draft into this controller's editor. All other buttons go to the param's click listener.
         */
        override fun onButtonClick(button: BaseRichEditButton) {
            when (button.type) {
                RichEditButtonTypeEnum.VOICE ->
                    controller.richInputHost?.switchToVoiceSendMode()
                RichEditButtonTypeEnum.DRAFT -> {
                    controller.editText.insertDraft(false)
                }
                else -> {
                    val listener = param.getOnRichEditButtonClickListener()
                    listener?.onButtonClick(button)
                }
            }
        }

        override fun onButtonPreClick(v: BaseRichEditButton): Boolean {
            // The decision is left to the param's click listener. Without one, it returns false.
            val listener = param.getOnRichEditButtonClickListener()
            return listener?.onButtonPreClick(v) ?: false
        }
    }

    companion object {
    }
}
