/*
 * Construction runs onInit, inflates the subclass's layoutId into the panel and passes the root to
 * onViewInflated. There the subclass must call initController before anything touches mController
 * or mToolbar, which are both lateinit. Editing, content and listeners go to the
 * RichInputController, while the footer and buttons go to the RichEditToolbar. Toolbar changes are
 * rebuilt from the stored RichEditToolbarParam through applyToolbar. setState is the one path that
 * fans a state change out to the hooks and listeners. Keyboard events come from a
 * KeyboardLayoutListener that is registered only while the panel is attached.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.ITextToLinkConverter
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.action.ICustomPasteAction
import com.alibaba.android.dingtalkbase.widgets.richedit.draft.IRichEditDraft
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarMode
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.footer.InputFooterListener
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkbase.widgets.views.input.KeyboardLayoutListener
import unnamed.ActivityUtils
import unnamed.ImageSpan
import unnamed.KeyboardUtils
import unnamed.Prediction
import unnamed.RequestModel
import unnamed.RichEditToolbarParam
import unnamed.RichText
import unnamed.EmotionTabModel
import unnamed.StatisticsUtils
import unnamed.VideoInfo
import unnamed.VideoSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.media.MediaType

/**
 * The common part of the inline and the full-screen rich input panel: the state machine, the editor
 * and its toolbar (through a RichInputController), the quote, the keyboard observer and the
 * listeners the page sets. Subclasses give the layout and bind its views in onViewInflated.
 */
abstract class BaseRichInputPanel : FrameLayout, OnRichInputClickListener {

    /** Told when the full-screen editor opens (true) or closes (false). */
    interface OnExpandEditListener {
        fun onExpandEditChanged(expanded: Boolean)
    }

    /**
     * setState writes this only after onBeforeStateChange, so that hook still reads the old state
     * here.
     */
    protected var mRichInputState: RichInputState = RichInputState.Inactive
    /**
     * Read by updateInputFooter: when true, an open footer is closed once that method runs.
     */
    protected var mHideFooterOnKeyboardShow = false
    protected var mIsFloat = false
    protected var mOnRichInputClickListener: OnRichInputClickListener? = null
    protected var mOnRichInputStateChangedListener: OnRichInputStateChangedListener? = null
    protected var mOnTextContextMenuClickListener: OnTextContextMenuClickListener? = null
    protected var mExpandEditListener: OnExpandEditListener? = null
    protected var mRichInputHost: IRichInputHost? = null
    protected var mKeyboardCallback: IKeyboardCallback? = null
    protected var mInputContext: Any? = null
    protected var mEnableAIReply = false
    protected var mRichEditDraft: IRichEditDraft? = null
    protected var mQuoteText: CharSequence? = null
    /**
     * A subclass must assign this before setQuoteText or clearQuote runs, or the lateinit read
     * throws.
     */
    protected lateinit var mQuoteView: RichInputQuoteView

    private lateinit var mController: RichInputController
    private lateinit var mToolbar: RichEditToolbar
    private var mToolbarParam: RichEditToolbarParam? = null
    private var mPasteEnable = true
    /**
     * Only handleKeyboardShow and handleKeyboardHide write this flag.
     */
    private var mKeyboardShowing = false
    /**
     * True by default, so the observer registers on attach unless it is switched off first.
     */
    private var mKeyboardObserverEnable = true
    private var mKeyboardListener: KeyboardLayoutListener? = null
    /**
     * One Runnable instance is kept so that removeCallbacks in postKeyboardShow, hideKeyboard and
     * onDetachedFromWindow can cancel a pending show. A new lambda on each call could not be
     * removed this way.
     */
    private val mShowKeyboardTask = Runnable { showSoftKeyboard() }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * onInit runs before inflation. Inflating with attachToRoot false and then calling addView
     * makes the layout root a child of the panel before onViewInflated binds its views.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        onInit(context, attrs)
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(view)
        onViewInflated(view)
    }

    abstract val layoutId: Int

    abstract fun getAIView(): RichInputAIView

    /** Reads the panel's own attributes, before the layout is inflated. */
    protected open fun onInit(context: Context, attrs: AttributeSet?) {
    }

    protected open fun onViewInflated(view: View) {
    }

    /** Binds the editor and toolbar of the layout; fullScreen gives the full-screen toolbar rules. */
    protected fun initController(editText: RichEditText, toolbar: RichEditToolbar, fullScreen: Boolean) {
        mToolbar = toolbar
        // The Host reads getAIView on every access, so the controller always gets the AI view the
        // subclass returns at that moment.
        mController = RichInputController(context, editText, toolbar, fullScreen, object : RichInputController.Host {
            override val aIView: RichInputAIView
                get() = getAIView()
        })
        // Passes whatever host the panel already holds, which is null unless one was set earlier.
        // Later hosts arrive through setRichInputHost.
        mController.setRichInputHost(mRichInputHost)
        // Every button the page's list names shows until the page switches it off; ADD_APP follows the red dot.
        RichEditButtonTypeEnum.values().filter { it !== RichEditButtonTypeEnum.ADD_APP }.forEach { mController.setButtonEnabled(it, true) }
        // This replaces any focus listener the editor had. The controller's listener hears every
        // focus change first, and onActivate runs only when focus is gained.
        editText.setOnFocusChangeListener { v, hasFocus ->
            mController.getFocusChangeListener()?.onFocusChange(v, hasFocus)
            if (hasFocus) {
                onActivate()
            }
        }
    }

    /**
     * Reading this before initController throws, like every other use of mController.
     */
    val richInputController: RichInputController
        get() = mController

    open fun getRichEditText(): RichEditText = mController.editText

    fun getToolbar(): RichEditToolbar = mToolbar

    fun getToolbarButton(type: RichEditButtonTypeEnum): BaseRichEditButton? = mToolbar.findButtonForType(type)

    // ===================== state ======================

    fun getState(): RichInputState = mRichInputState

    /**
     * Setting the current state again is a no-op, so hooks fire only on real transitions. The
     * order is onBeforeStateChange with the old state still stored, then the store, then
     * onStateChanged2, the state listener and the expand listener. For example, ActiveFullScreen
     * to Inactive reports false to the expand listener, while Inactive to ActiveNormal reports
     * nothing to it.
     */
    fun setState(state: RichInputState) {
        val previous = mRichInputState
        if (previous === state) {
            return
        }
        onBeforeStateChange(previous, state)
        mRichInputState = state
        onStateChanged2(previous, state)
        mOnRichInputStateChangedListener?.onRichInputStateChanged(previous, state)
        if (state === RichInputState.ActiveFullScreen) {
            mExpandEditListener?.onExpandEditChanged(true)
        } else if (previous === RichInputState.ActiveFullScreen) {
            mExpandEditListener?.onExpandEditChanged(false)
        }
    }

    protected open fun onBeforeStateChange(previous: RichInputState, current: RichInputState) {
    }

    protected open fun onStateChanged2(previous: RichInputState, current: RichInputState) {
    }

    fun isActiveState(): Boolean = RichInputState.isActive(mRichInputState)

    open fun canShowViewType(): Boolean = true

    /** Hidden: the panel is gone and stays so until shown again, which returns it to Inactive. */
    open fun setHidden(hidden: Boolean) {
        // Hiding sets Hide first, then calls super.setVisibility and onVisibleChanged(false)
        // directly. Unhiding only moves the state from Hide back to Inactive and leaves visibility
        // as it is. It does nothing in any other state.
        if (hidden) {
            setState(RichInputState.Hide)
            super.setVisibility(View.GONE)
            onVisibleChanged(false)
        } else if (mRichInputState === RichInputState.Hide) {
            setState(RichInputState.Inactive)
        }
    }

    /** Called when the editor gets focus. */
    protected open fun onActivate() {
        mController.activeListener?.onActivate()
    }

    // ===================== showing ======================

    val isVisible: Boolean
        get() = visibility == View.VISIBLE

    /**
     * Both directions use GONE, never INVISIBLE. onVisibleChanged is called even when the
     * visibility did not actually change.
     */
    fun setVisible(visible: Boolean) {
        super.setVisibility(if (visible) View.VISIBLE else View.GONE)
        onVisibleChanged(visible)
    }

    protected open fun onVisibleChanged(visible: Boolean) {
    }

    /**
     * The base ignores editFocus and only makes the panel visible.
     */
    open fun showPanel(editFocus: Boolean) {
        setVisible(true)
    }

    /**
     * The footer and keyboard close either way. flag only decides whether the editor also loses
     * focus, and hide passes true.
     */
    open fun hidePanel(flag: Boolean) {
        hideInputFooter()
        hideKeyboard()
        if (flag) {
            clearInputFocus()
        }
    }

    fun show() {
        showPanel(true)
    }

    open fun hide() {
        hidePanel(true)
    }

    /** Opens the footer of the type's toolbar button (emotions, apps...), activating the panel first. */
    open fun showInputView(type: RichInputViewType) {
        // Types without a toolbar button return at once. The panel is activated before the click,
        // and the click is skipped when the button is already selected, so an open footer is left
        // as it is.
        val buttonType = type.richEditButtonType ?: return
        if (!isActiveState()) {
            setState(RichInputState.ActiveNormal)
        }
        if (!mToolbar.isButtonSelected(buttonType)) {
            mToolbar.performButtonClick(buttonType)
        }
    }

    /**
     * In the base the panel reacts only to CloseQuote here. It does not forward the click to
     * mOnRichInputClickListener.
     */
    override fun onRichInputClick(type: RichInputViewType?, view: View?) {
        if (type === RichInputViewType.CloseQuote) {
            clearQuote()
        }
    }

    fun setOnRichInputClickListener(listener: OnRichInputClickListener?) {
        mOnRichInputClickListener = listener
    }

    fun setOnRichInputStateChangedListener(listener: OnRichInputStateChangedListener?) {
        mOnRichInputStateChangedListener = listener
    }

    fun setOnTextContextMenuClickListener(listener: OnTextContextMenuClickListener?) {
        mOnTextContextMenuClickListener = listener
    }

    /**
     * There is a single slot, so a second registration replaces the first.
     */
    fun registerExpandEditListener(listener: OnExpandEditListener?) {
        mExpandEditListener = listener
    }

    /**
     * The slot is cleared only for the same object, so unregistering an older listener leaves a
     * newer registration in place.
     */
    fun unregisterExpandEditListener(listener: OnExpandEditListener?) {
        if (mExpandEditListener === listener) {
            mExpandEditListener = null
        }
    }

    fun setRichInputHost(host: IRichInputHost?) {
        mRichInputHost = host
        // mController must already exist, so this call is valid only after initController.
        mController.setRichInputHost(host)
    }

    fun setInputContext(inputContext: Any) {
        mInputContext = inputContext
    }

    /**
     * Unlike toggleAIView, this also records mEnableAIReply. toggleAIView changes only the view's
     * visibility.
     */
    fun setAIViewVisible(visible: Boolean) {
        mEnableAIReply = visible
        getAIView().visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows or hides the AI reply view over the input. */
    fun toggleAIView(show: Boolean) {
        getAIView().visibility = if (show) View.VISIBLE else View.GONE
    }

    fun isAIButtonSelected(): Boolean = mToolbar.isButtonSelected(RichEditButtonTypeEnum.AI)

    protected fun updateAIButton(editText: RichEditText, selected: Boolean) {
        // The button is looked up through the given editor's toolbar. If the toolbar or its AI
        // button is missing, nothing changes.
        editText.getToolbar()?.findButtonForType(RichEditButtonTypeEnum.AI)?.isSelected = selected
    }

    // ===================== keyboard ======================

    val isKeyboardShowing: Boolean
        get() = mKeyboardShowing

    fun setKeyboardCallback(callback: IKeyboardCallback?) {
        mKeyboardCallback = callback
    }

    /** Off: this panel does not watch the keyboard itself (another panel forwards the events). */
    fun setKeyboardObserverEnable(enable: Boolean) {
        // Enabling before attachment leaves registration to onAttachedToWindow. Disabling removes
        // any current listener at once.
        mKeyboardObserverEnable = enable
        if (enable) {
            if (isAttachedToWindow) registerKeyboardObserver()
        } else {
            unregisterKeyboardObserver()
        }
    }

    private fun registerKeyboardObserver() {
        // No Activity means nothing is registered. The null check keeps a single listener, so
        // repeated attach or enable calls do not stack listeners.
        val activity = ActivityUtils.getActivity(context) ?: return
        if (mKeyboardListener != null) return
        val listener = KeyboardLayoutListener(activity, object : KeyboardLayoutListener.Callback {
            override fun onKeyboardHeightChange(keyboardHeight: Int) {
                this@BaseRichInputPanel.onKeyboardHeightChange(keyboardHeight)
            }

            override fun onKeyboardHide() {
                this@BaseRichInputPanel.onKeyboardHide()
            }

            override fun onKeyboardShow() {
                this@BaseRichInputPanel.onKeyboardShow()
            }
        })
        mKeyboardListener = listener
        KeyboardUtils.addListener(activity, listener)
    }

    private fun unregisterKeyboardObserver() {
        // The field is cleared before removal, so the next register call creates a fresh listener.
        val listener = mKeyboardListener ?: return
        mKeyboardListener = null
        KeyboardUtils.removeListener(ActivityUtils.getActivity(context), listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mKeyboardObserverEnable) {
            registerKeyboardObserver()
        }
    }

    /**
     * Cleanup runs before super. The observer is removed, a pending keyboard show is dropped and
     * the controller's button refresh is cancelled, so no delayed show fires after detach.
     */
    override fun onDetachedFromWindow() {
        unregisterKeyboardObserver()
        removeCallbacks(mShowKeyboardTask)
        mController.cancelButtonRefresh()
        super.onDetachedFromWindow()
    }

    /**
     * Heights come from KeyboardLayoutListener, where 0 means hidden. The toolbar gets the height
     * before the page's callback does.
     */
    open fun onKeyboardHeightChange(height: Int) {
        mToolbar.setKeyboardHeight(height)
        mKeyboardCallback?.onKeyboardHeightChange(height)
    }

    open fun onKeyboardShow() {
        handleKeyboardShow()
    }

    open fun onKeyboardHide() {
        handleKeyboardHide()
    }

    /**
     * True only when a callback is set and returns true, so a null callback never intercepts.
     */
    protected fun shouldInterceptKeyboard(isOpen: Boolean): Boolean = mKeyboardCallback?.interceptKeyboard(isOpen) == true

    /**
     * Keeps the flag, the toolbar and the page callback in step, in that order. handleKeyboardHide
     * mirrors it for hiding.
     */
    protected fun handleKeyboardShow() {
        mKeyboardShowing = true
        mToolbar.onKeyboardShow()
        mKeyboardCallback?.onKeyboardShow()
    }

    protected fun handleKeyboardHide() {
        mKeyboardShowing = false
        mToolbar.onKeyboardHide()
        mKeyboardCallback?.onKeyboardHide()
    }

    fun showSoftKeyboard() {
        KeyboardUtils.showKeyboard(getRichEditText())
    }

    fun hideKeyboard() {
        // Dropping a pending show first stops an earlier postKeyboardShow from reopening the
        // keyboard right after it is hidden.
        removeCallbacks(mShowKeyboardTask)
        KeyboardUtils.hideKeyboard(getRichEditText())
    }

    /** Shows the keyboard after delay ms (a later call replaces a pending one). */
    fun postKeyboardShow(delay: Long) {
        removeCallbacks(mShowKeyboardTask)
        postDelayed(mShowKeyboardTask, delay)
    }

    open fun showEditTextKeyboard(delay: Long) {
        postKeyboardShow(delay)
    }

    fun requestInputFocus() {
        getRichEditText().requestFocus()
    }

    fun clearInputFocus() {
        getRichEditText().clearFocus()
    }

    protected fun disableFocus(editText: RichEditText) {
        editText.clearFocus()
    }

    // ===================== footer and toolbar ======================

    val isFooterShowing: Boolean
        get() = mToolbar.isInputFooterShowing()

    val isToolbarVisible: Boolean
        get() = mToolbar.isShowing()

    fun hideInputFooter() {
        mToolbar.hideInputFooterView()
    }

    /** The keyboard came up: an open footer is closed when the panel hides footers on keyboard show. */
    fun updateInputFooter() {
        if (mHideFooterOnKeyboardShow && isFooterShowing) {
            hideInputFooter()
        }
    }

    fun refreshToolbar() {
        // The controller recomputes the mode before the editor refreshes its toolbar.
        mController.updateToolbarMode()
        getRichEditText().updateToolbar()
    }

    val inputFooterListeners: List<InputFooterListener>
        get() = mToolbar.getInputFooterListeners()

    fun bindInputFooterListener(listener: InputFooterListener?) {
        mToolbar.addInputFooterListener(listener)
    }

    fun unbindInputFooterListener(listener: InputFooterListener?) {
        mToolbar.removeInputFooterListener(listener)
    }

    /**
     * The param is kept so that later calls can rebuild the toolbar from it: setButtonState,
     * updateToolbarButtons, refreshEmotionList and refreshAddAppList.
     */
    open fun setToolbar(param: RichEditToolbarParam) {
        mToolbarParam = param
        applyToolbar()
    }

    open fun applyToolbar() {
        setupToolbar(mToolbar)
    }

    /** Applies the page's toolbar param to this panel's controller and its toolbar. */
    protected fun setupToolbar(toolbar: RichEditToolbar) {
        // Nothing happens until setToolbar has supplied a param. The params are applied first,
        // then the buttons are laid out again, and the mode is updated last.
        val param = mToolbarParam ?: return
        mController.applyParams(param)
        toolbar.refreshButtonsLayout()
        mController.updateToolbarMode()
    }

    fun setToolbarMode(mode: RichEditToolbarMode) {
        mController.setToolbarMode(mode)
    }

    fun setButtonEnabled(type: RichEditButtonTypeEnum, enabled: Boolean) {
        mController.setButtonEnabled(type, enabled)
    }

    /** Shows or hides a toolbar button: the row is rebuilt from the param. */
    fun setButtonState(type: RichEditButtonTypeEnum, enabled: Boolean) {
        // Unlike setButtonEnabled, which only tells the controller, this also rebuilds the
        // toolbar. The rebuild takes effect only once setToolbar has given a param.
        mController.setButtonEnabled(type, enabled)
        applyToolbar()
    }

    /**
     * The toolbar's emotion footer, or null when the toolbar has none.
     */
    open val emotionFooter: IEmotionFooter?
        get() = mToolbar.getEmotionFooter()

    open fun enableNestedScroll() {
    }

    // ===================== listeners handed to the controller ======================

    fun setOnSendStatusListener(listener: RichEditText.OnSendStatusListener?) {
        mController.setSendStatusListener(listener)
    }

    fun setOnRichEditImageClickListener(listener: RichEditText.OnImageClickListener?) {
        mController.setImageClickListener(listener)
    }

    fun setOnRichEditVideoClickListener(listener: RichEditText.OnVideoClickListener?) {
        mController.setVideoClickListener(listener)
    }

    fun setOnMediaClickListener(listener: RichEditText.OnMediaClickListener?) {
        mController.setMediaClickListener(listener)
    }

    fun setOnInputFocusChangeListener(listener: View.OnFocusChangeListener?) {
        mController.setFocusChangeListener(listener)
    }

    fun setTextToLinkConverter(converter: ITextToLinkConverter?) {
        mController.textToLinkConverter = converter
    }

    fun addTextWatcher(watcher: TextWatcher?) {
        mController.addTextWatcher(watcher)
    }

    fun removeTextWatcher(watcher: TextWatcher?) {
        mController.removeTextWatcher(watcher)
    }

    fun addSendStatusWatcher(watcher: SendStatusWatcher?) {
        mController.addSendStatusWatcher(watcher)
    }

    fun addTextChangedListener(listener: OnRichInputTextChangedListener?) {
        mController.addTextChangedListener(listener)
    }

    fun setCustomDraft(draft: IRichEditDraft?) {
        mRichEditDraft = draft
    }

    fun setEnterToSend(enabled: Boolean) {
        mController.setEnterToSend(enabled)
    }

    val pasteEnable: Boolean
        get() = mPasteEnable

    /**
     * The flag is stored here as well as passed to the editor, so pasteEnable can read it back.
     */
    fun setPasteEnable(enable: Boolean) {
        mPasteEnable = enable
        getRichEditText().setPasteEnable(enable)
    }

    fun setCustomPasteAction(action: ICustomPasteAction?) {
        mController.customPasteAction = action
    }

    fun setRequestModel(model: RequestModel?) {
        mController.requestModel = model
    }

    // ===================== content ======================

    val richText: RichText
        get() = RichText(getRichEditText().text)

    /** The editor's text as typed (spans kept). */
    fun getText(): CharSequence = getRichEditText().text ?: ""

    /**
     * Any character counts as content, whitespace included.
     */
    fun hasInputContent(): Boolean = getText().isNotEmpty()

    fun setRichText(text: String?) {
        setRichTextString(getRichEditText(), text)
    }

    /** Puts text in the editor (emotion codes drawn) with the cursor at its end. */
    protected fun setRichTextString(editText: RichEditText, text: String?) {
        // convertEmotions turns emotion codes into pictures before setText. The cursor then goes
        // to the end of the converted text.
        editText.setText(mController.convertEmotions(text))
        editText.setSelection(editText.length())
    }

    open fun setText(text: CharSequence?) {
        setRichTextString(getRichEditText(), text?.toString())
    }

    val selection: Int
        get() = getRichEditText().selectionEnd

    fun setSelection(selection: Int) {
        val editText = getRichEditText()
        // The position is clamped to 0..length: for a 10-character text, 15 becomes 10 and -2
        // becomes 0.
        editText.setSelection(selection.coerceIn(0, editText.length()))
    }

    fun getSelectionStart(): Int = getRichEditText().selectionStart

    fun getSelectionEnd(): Int = getRichEditText().selectionEnd

    /** Puts text in at index (emotions, a line break...). */
    fun insert(index: Int, text: CharSequence?) {
        // A negative index is raised to 0. Null text, or an editor without text, means nothing is
        // inserted.
        getRichEditText().text?.insert(index.coerceAtLeast(0), text ?: return)
    }

    fun replace(start: Int, end: Int, text: CharSequence?) {
        // Negative ends are raised to 0. Null text leaves the editor unchanged.
        getRichEditText().text?.replace(start.coerceAtLeast(0), end.coerceAtLeast(0), text ?: return)
    }

    val textHint: CharSequence?
        get() = getRichEditText().hint

    open fun setTextHint(hint: CharSequence?) {
        getRichEditText().hint = hint
    }

    /** The hint as the closed bar shows it: with emotion codes drawn. */
    protected fun resolveHint(hint: CharSequence?): CharSequence? = mController.convertEmotions(hint)

    protected fun applyEmotionSize(text: CharSequence?, sizeDp: Float): CharSequence? =
        mController.handleEmotionText(text, sizeDp)

    open fun clearInputText() {
        clearText(getRichEditText())
    }

    protected fun clearText(editText: RichEditText) {
        // setText alone would skip the editor's onTextCleared step, so clearText runs both, in
        // this order.
        editText.setText("")
        editText.onTextCleared()
    }

    /**
     * Null and empty text both hide the quote view. clearQuote passes null, which also makes
     * getQuoteText return an empty string.
     */
    fun setQuoteText(text: CharSequence?) {
        mQuoteText = text
        mQuoteView.setText(text)
        mQuoteView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    open fun clearQuote() {
        setQuoteText(null)
    }

    open val isInputEnabled: Boolean
        get() = mController.isInputEnabled()

    /** Something can be sent: there is content and every picture and video is uploaded. */
    open val isInputReady: Boolean
        get() = getRichEditText().canSend() && mController.isMediaReady

    /**
     * Work is pending while the controller reports that media is not ready.
     */
    open fun hasPendingWork(): Boolean = !mController.isMediaReady

    open val timingTimestamp: Long
        get() = mController.timingTimestamp

    fun setTiming(timestamp: Long) {
        mController.timingTimestamp = timestamp
    }

    fun setMute(mute: Boolean) {
        mController.setMute(mute)
    }

    open val prediction: Prediction?
        get() = mController.getPrediction()

    open fun applyPrediction(prediction: Prediction?): Boolean = mController.setPrediction(prediction)

    open val firstImageInfo: VideoInfo?
        get() {
            val text = getRichEditText().text ?: return null
            // Picks the image span with the lowest start, meaning the first one in the text, not
            // the first one inserted. With no image span the result is null.
            val span = text.getSpans(0, text.length, ImageSpan::class.java).minByOrNull { text.getSpanStart(it) } ?: return null
            return VideoInfo().apply {
                filePath = span.image.filePath
                mediaType = MediaType.IMAGE
                width = span.image.width
                height = span.image.height
            }
        }

    open val firstVideoInfo: VideoInfo?
        get() {
            val text = getRichEditText().text ?: return null
            // Same choice as firstImageInfo, applied to video spans.
            val span = text.getSpans(0, text.length, VideoSpan::class.java).minByOrNull { text.getSpanStart(it) } ?: return null
            return VideoInfo().apply {
                filePath = span.video.filePath
                mediaType = MediaType.VIDEO
                width = span.video.width
                height = span.video.height
            }
        }

    open fun getVideoCnt(): Int {
        val text: Editable = getRichEditText().text ?: return 0
        // Counts the video spans in the whole text.
        return text.getSpans(0, text.length, VideoSpan::class.java).size
    }

    /**
     * Puts the pictures the album returned (the result's uri or uris) into the editor; results of
     * other screens (any request code but the album's 108) are not pictures and are left alone.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if (requestCode != 108 || resultCode != android.app.Activity.RESULT_OK || data == null) {
            return
        }
        val clip = data.clipData
        // A multi-selection arrives as clipData, and then data.data is not read. Items are
        // inserted in clip order, and items without a uri are skipped.
        if (clip != null) {
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let { getRichEditText().insertImage(RTImage(it.toString())) }
            }
        } else {
            data.data?.let { getRichEditText().insertImage(RTImage(it.toString())) }
        }
    }

    open fun getStatisticsArgs(): Map<String, String>? = mController.getStatisticsArgs()

    /**
     * The event carries the controller's statistics args, passed on as they are, even when null.
     */
    protected fun logStatistics(name: String) {
        StatisticsUtils.commitEvent(name, getStatisticsArgs())
    }

    // ===================== chat rich input ======================

    /** Off: the panel keeps the height it is given; on again: it wraps its content. */
    fun setAutoResize(autoResize: Boolean) {
        // Only true acts: it sets WRAP_CONTENT and requests layout, and only when layout params
        // exist. false changes nothing.
        if (autoResize && layoutParams != null) {
            layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
        }
    }

    fun setAIReplyEnabled(enabled: Boolean) {
        mEnableAIReply = enabled
    }

    /** Takes back the editor's last change. */
    fun undo() {
        // Runs undo through the editor's text context menu item android.R.id.undo.
        getRichEditText().onTextContextMenuItem(android.R.id.undo)
    }

    fun appendText(text: CharSequence?) {
        getRichEditText().append(text ?: return)
    }

    /** Puts the rich text (its payload) in at the index, emotion codes drawn. */
    fun insertRichText(payloadV2: String?, index: Int) {
        // The payload gets the same emotion conversion as setRichText and then goes through
        // insert, so a negative index becomes 0.
        insert(index, mController.convertEmotions(payloadV2))
    }

    fun insertImages(urls: List<String>) {
        for (url in urls) {
            getRichEditText().insertImage(RTImage(url))
        }
    }

    /** Whether the text is being formatted (the toolbar's format button is on). */
    fun isRichTextActive(): Boolean = mToolbar.isButtonSelected(RichEditButtonTypeEnum.LITERAL)

    fun getQuoteText(): CharSequence = mQuoteText ?: ""

    /** The AI reply guide bubble over the panel is showing. */
    fun isAIReplyGuideShowing(): Boolean {
        // The guide is searched under the whole root view. While it is still an unexpanded
        // ViewStub it counts as not showing, and isShown also requires every ancestor to be
        // visible.
        val guide = rootView.findViewById<View>(com.alibaba.android.dingtalkbase.R.id.vs_ai_reply_guide)
        return guide != null && guide !is android.view.ViewStub && guide.isShown
    }

    /** The toolbar shows these buttons from now on. */
    fun updateToolbarButtons(configs: List<RichEditButtonConfig>) {
        // Like refreshEmotionList and refreshAddAppList, this does nothing before setToolbar.
        // After that it writes into the stored param and rebuilds the toolbar.
        val param = mToolbarParam ?: return
        param.setButtonConfigs(configs)
        applyToolbar()
    }

    fun refreshEmotionList(tabs: List<EmotionTabModel>?) {
        val param = mToolbarParam ?: return
        // Null tabs become an empty list, so the param always gets a list.
        param.setEmotionData(tabs ?: emptyList())
        applyToolbar()
    }

    fun refreshAddAppList(views: List<View>?) {
        val param = mToolbarParam ?: return
        param.setAddAppViews(views)
        applyToolbar()
    }

    /** Back to a fresh input: no timing, not muted; an open footer (the emotion panel after its Send) stays. */
    fun resetInput() {
        // Only timing and mute are reset. Text, quote and the footer are left untouched.
        setTiming(0L)
        setMute(false)
    }
}


/** The toolbar of the panel's editor. */
val BaseRichInputPanel.toolbar: RichEditToolbar
    get() = getToolbar()
