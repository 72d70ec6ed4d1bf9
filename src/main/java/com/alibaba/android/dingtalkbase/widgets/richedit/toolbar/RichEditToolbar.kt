/*
 * Builds the input toolbar under a rich-text editor from one inflated layout: a scrollable button
 * row, a sub-toolbar row, a sticky area with send, add-app and emotion buttons, a setting bar of
 * removable chips, and a footer container sized to the keyboard. Every button is created once and
 * kept in buttonMap by type; setButtons decides which of them go into the row, in group order, and
 * routes their clicks to onClick. onClick dispatches by button type to host callbacks, to the
 * media chooser, or to toggleFooterView, which swaps the soft keyboard for a footer panel. Those
 * panels belong to controllers that all share footerMap, which this class reads to deselect, test
 * and reset footers. Voice-mix input is inflated on first use and is ended or hidden when the
 * observed lifecycle reaches ON_STOP.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.alibaba.android.dingtalkbase.net.NetState
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo
import com.alibaba.android.dingtalkbase.widgets.richedit.span.LinkSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditAIReplyInputHelper
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonAI
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonAddApp
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonAt
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonAttachment
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonBold
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonBullet
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonDivider
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonDraft
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonEmotion
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonFontColor
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonFontFamily
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonGroupEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonHideKeyboard
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonImage
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonIndent
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonItalic
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonLink
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonLiteral
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonMute
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonNumber
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonOutdent
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonStrikeThrough
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTiming
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonVoice
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonVoiceMix
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditMixVoiceInputHelper
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.footer.InputFooterListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.setting.OnRichEditSettingClickListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.setting.RichEditSettingView
import com.alibaba.android.dingtalkbase.widgets.timing.TimePickerDialogFragment
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter
import com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler
import com.alibaba.android.dingtalkbase.widgets.views.richinput.VoiceMixInputListener
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputViewModel
import com.alibaba.android.dingtalkui.widget.button.DtButton

import java.text.SimpleDateFormat
import java.util.EnumMap

import unnamed.ActivityHooks
import unnamed.ActivityUtils
import unnamed.AIReplyFooterController
import unnamed.ArrayUtils
import unnamed.BulletNumberController
import unnamed.ChatFeatureFlags
import unnamed.CollectionUtils4
import unnamed.ConfigManager
import unnamed.EmotionFooterController
import unnamed.EmotionTabModel
import unnamed.InputFooterController
import unnamed.KeyboardFooterController
import unnamed.Logger4
import unnamed.LiteralSubToolbar
import unnamed.LiteralSubToolbarImpl
import unnamed.MathUtils
import unnamed.MediaChooserHost
import unnamed.RColorRes
import unnamed.RDimenRes
import unnamed.RIdRes
import unnamed.RLayoutRes
import unnamed.RStringRes
import unnamed.ResourceUtils
import unnamed.RichEditMediaHelper
import unnamed.RichEditVoiceInputPanel
import unnamed.StatisticsReporter
import unnamed.TimeFormats
import unnamed.VideoInfo
import unnamed.VoiceButtonHandler
import unnamed.VoiceMixInputView
import unnamed.VoiceToTextController

/**
 * Implements IRichEditToolbar so the editor can push formatting state into the buttons, and
 * View.OnClickListener so one onClick serves every button that layoutButtons places, plus the
 * sticky add-app and emotion buttons.
 */
class RichEditToolbar : LinearLayout, IRichEditToolbar, View.OnClickListener {
    private lateinit var toolbarLayout: HorizontalScrollView
    /**
     * Shown whenever toolbarMode is anything but NONE; it holds the send button, the add-app
     * button and the sticky emotion button.
     */
    private lateinit var stickyLayout: View
    /**
     * Visible only in SEND mode; setStickyLayoutBackground replaces its background.
     */
    private lateinit var stickyGradient: View
    private lateinit var toolbarContainer: LinearLayout
    /**
     * Sticky emotion button, a separate view from the EMOTION entry in buttonMap;
     * findButtonForType returns this one only while both it and stickyLayout are visible.
     */
    private lateinit var emotionButton: RichEditButtonEmotion
    /**
     * Not taken from getBtnList; findButtonForType returns this view for ADD_APP, and its
     * visibility depends on both hasAddApp and toolbarMode.
     */
    private lateinit var addAppButton: RichEditButtonAddApp
    private lateinit var sendButton: DtButton
    private lateinit var subToolbarLayout: HorizontalScrollView
    private lateinit var subToolbarContainer: LinearLayout

    /**
     * Set only when inflateAIReplyInputHelper inflates the AI-reply stub; it stays null while the
     * AI-reply flag is off.
     */
    private var aiReplyActiveView: View? = null
    /**
     * Stays null until initVoiceMixInput inflates the voice-mix stub, so showVoiceMixView and
     * hideVoiceMixView do nothing before that.
     */
    private var voiceMixView: View? = null
    /**
     * Its height follows keyboardHeight through refreshInputFooterHeight, so a footer panel
     * replaces the keyboard without the layout jumping.
     */
    private lateinit var inputFooterContainer: View
    /**
     * Created at most once by initVoiceMixInput; every voice call goes through a null-safe call
     * and is skipped until then.
     */
    private var voiceMixInput: VoiceMixInputView? = null
    private var voiceInputViewModel: VoiceInputViewModel? = null
    private lateinit var settingBarLayout: View
    private lateinit var settingBarContainer: LinearLayout
    private lateinit var literalSubToolbar: LiteralSubToolbar
    /**
     * Assigned by initLiteralDelegate during init; setToolbarListener, onVisibilityAggregated and
     * the selection callbacks all dereference it, so none of them may run before initViews.
     */
    private lateinit var literalDelegate: LiteralButtonListenerDelegate

    private var editor: RichEditText? = null
    private var emotionHandler: EmotionHandler? = null

    private var mediaChooserHost: MediaChooserHost? = null
    /**
     * Insertion-ordered and keyed by each button's own type, filled from getBtnList in
     * initButtons; if two buttons reported the same type, the later one would replace the earlier.
     */
    private val buttonMap: MutableMap<RichEditButtonTypeEnum, BaseRichEditButton> = LinkedHashMap()
    /**
     * Holds views that are not toolbar buttons but still need resetting; toggleAIReplyFooter
     * registers the AI_REPLY view here, and resetButtonState falls back to this map when
     * findButtonForType finds nothing.
     */
    private val typeViewMap: MutableMap<RichEditButtonTypeEnum, View> = LinkedHashMap()
    /**
     * A null value means no chip. initViews seeds TIMING and then MUTE, so the bar always lists
     * the timing chip before the mute chip, whichever was set first.
     */
    private val settingViewMap: MutableMap<RichEditButtonTypeEnum, RichEditSettingView?> =
        LinkedHashMap()
    /**
     * Inflation happens on first access, which initViews triggers through getMAIReplyInputHelper;
     * the result, including a null one when the flag is off, is reused afterwards.
     */
    private val aiReplyInputHelperLazy by lazy {
        inflateAIReplyInputHelper()
    }

    /**
     * Starts as NONE, which keeps the sticky area hidden; setToolbarMode ignores a request for the
     * mode already set.
     */
    private var toolbarMode: RichEditToolbarMode = RichEditToolbarMode.NONE
    /**
     * Gates the add-app button: with false it stays GONE even in ADD_APP mode.
     */
    private var hasAddApp: Boolean = true
    /**
     * addInputFooterListener keeps this list free of nulls and duplicates; getInputFooterListeners
     * returns this same list object rather than a snapshot.
     */
    private var inputFooterListeners: MutableList<InputFooterListener> = ArrayList()

    /**
     * EnumMap, so iteration follows the declaration order of RichEditButtonTypeEnum. It is handed
     * to every footer controller below; this class only reads it, in deselectAllButtons,
     * isInputFooterShowing and shouldToggleFooter.
     */
    private val footerMap: MutableMap<RichEditButtonTypeEnum, InputFooterController> = EnumMap(
        RichEditButtonTypeEnum::class.java
    )

    private var keyboardFooterController: KeyboardFooterController =
        KeyboardFooterController(this, footerMap)

    private var emotionFooterController: EmotionFooterController =
        EmotionFooterController(this, footerMap)

    /**
     * The bullet and number controllers share one class and differ only in the type passed in;
     * both receive the same footerMap.
     */
    private var bulletController: BulletNumberController =
        BulletNumberController(this, RichEditButtonTypeEnum.BULLET, footerMap)

    private var numberController: BulletNumberController =
        BulletNumberController(this, RichEditButtonTypeEnum.NUMBER, footerMap)

    /**
     * Runs the VOICE footer when voiceCallbackMode is off, and receives the touch listener passed
     * to setOnVoiceButtonTouchListener.
     */
    private val voiceButtonHandler: VoiceButtonHandler = VoiceButtonHandler(this, footerMap)

    private val voiceToTextController: VoiceToTextController =
        VoiceToTextController(this, footerMap)

    private var aiReplyFooterController: AIReplyFooterController =
        AIReplyFooterController(this, footerMap)

    /**
     * Internal rather than private, so code elsewhere in the module can read the current listener;
     * setToolbarListener also passes it on to the literal delegate and the media host.
     */
    internal var mRichEditToolbarListener: RichEditToolbarListener? = null
    private var statisticsArgs: MutableMap<String, String>? = null
    private var atClickListener: OnClickListener? = null
    private var aiReplyClickListener: OnClickListener? = null
    private var buttonClickListener: OnRichEditButtonClickListener? = null
    private var buttonSelectedListener: OnRichEditButtonSelectedListener? = null
    private var showTimingInfoClickListener: OnClickListener? = null
    private var timePickerListener: TimePickerDialogFragment.TimePickerListener? = null
    private var voiceMixInputListener: VoiceMixInputListener? = null
    /**
     * Zero means no timing is set; setTimingSelected stores the picked value and cancelTiming sets
     * it back to zero.
     */
    private var timingTimestamp: Long = 0L
    private var stickyEmotionEnabled: Boolean = false
    /**
     * When true, setButtons always uses computed even spacing, whatever the number of buttons; set
     * through setButtonsEvently.
     */
    private var buttonsEvenly: Boolean = false
    /**
     * True from the voice panel's onShow callback until endVoiceInput; the lifecycle observer's
     * onStop acts only while it is true.
     */
    private var voiceMixInputActive: Boolean = false

    /**
     * Starts from Logger4.getKeyboardHeight for this context and is replaced by setKeyboardHeight;
     * toggleFooterView and showInputFooterView size the footer with it.
     */
    private var keyboardHeight: Int = Logger4.getKeyboardHeight(context)
    private var timingHint: String = ""
    /**
     * setTiming uses it to turn a timestamp into the text shown on the timing chip.
     */
    private val timeFormat: SimpleDateFormat = TimeFormats.createTimingFormat(context)
    /**
     * initViews hands this map object to MediaChooserHost; setExt merges new entries into the same
     * object, overwriting equal keys and never removing any.
     */
    private val ext: MutableMap<String, Any> = HashMap()
    /**
     * BULLET and NUMBER are treated apart: resetButtonState leaves their selection alone, and
     * shouldToggleFooter judges them by toggleButtonClickMap instead of by selection.
     */
    private val buttonTypeList: List<RichEditButtonTypeEnum> = ArrayUtils.toList(
        arrayOf(
            RichEditButtonTypeEnum.BULLET,
            RichEditButtonTypeEnum.NUMBER
        )
    )
    /**
     * Marks types whose footer was toggled by a click; it is cleared on every keyboard show and
     * hide, so a mark lasts only until the next keyboard change.
     */
    private val toggleButtonClickMap: MutableMap<RichEditButtonTypeEnum, Boolean> =
        EnumMap(RichEditButtonTypeEnum::class.java)
    /**
     * These four flags are read once, when the view is constructed, so later flag changes only
     * reach toolbars created afterwards.
     */
    private val voiceCallbackMode: Boolean = ChatFeatureFlags.isVoiceButtonCallbackEnabled()
    private val externalImageHandling: Boolean = ChatFeatureFlags.isExternalImagePickEnabled()
    private val voiceMixV2Enabled: Boolean = ChatFeatureFlags.isVoiceMixV2Enabled()
    private val hideVoiceMixOnStop: Boolean = ChatFeatureFlags.isHideVoiceMixOnStopEnabled()

    /**
     * Registered on the host activity or on an external owner. On ON_STOP while voice mix is
     * active, either resumeVoiceInput ends the input and hides the panel, or endVoiceInput ends it
     * but leaves the panel visible.
     */
    private val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            logMessage("RichEditToolbar#onStop")
            if (voiceMixInputActive) {
                if (hideVoiceMixOnStop) {
                    resumeVoiceInput()
                } else {
                    endVoiceInput()
                }
            }
        }
    }

    /**
     * No constructor has a body, and each one calls super before the property initializers and
     * this block run, so initViews runs exactly once for every constructor, after all fields above
     * exist.
     */
    init {
        initViews()
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Builds fresh button instances on every call, and initButtons keeps them in buttonMap. Indent
     * and outdent start GONE, so they stay hidden even in the row until something such as
     * setButtonsVisibility(getIndentButtons(), true) shows them.
     */
    private fun getBtnList(): List<BaseRichEditButton> = ArrayUtils.toList(
        arrayOf<BaseRichEditButton>(
            RichEditButtonEmotion(context),
            RichEditButtonAt(context),
            RichEditButtonLiteral(context),
            RichEditButtonVoice(context),
            RichEditButtonVoiceMix(context),
            RichEditButtonAttachment(context),
            RichEditButtonImage(context),
            RichEditButtonTiming(context),
            RichEditButtonMute(context),
            RichEditButtonDraft(context),
            RichEditButtonHideKeyboard(context),
            RichEditButtonFontFamily(context),
            RichEditButtonAI(context),
            RichEditButtonBold(context),
            RichEditButtonFontColor(context),
            RichEditButtonItalic(context),
            RichEditButtonStrikeThrough(context),
            RichEditButtonBullet(context),
            RichEditButtonNumber(context),
            RichEditButtonIndent(context).apply {
                visibility = GONE
            },
            RichEditButtonOutdent(context).apply {
                visibility = GONE
            },
            RichEditButtonLink(context),
            RichEditButtonDivider(context)
        )
    )

    /**
     * Observes only when the context is itself an AppCompatActivity; any other context, such as a
     * wrapper, leaves the toolbar without an observer until setupExternalLifecycleOwner adds one.
     */
    private fun setupLifecycleListener(context: Context) {
        if (context is AppCompatActivity) {
            val lifecycle: Lifecycle = context.lifecycle
            lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Fires whatever listener setOnSendClickListener put on sendButton; the voice-mix panel's send
     * action comes through here.
     */
    fun performSendClick() {
        sendButton.performClick()
    }

    /**
     * Returns null without touching the stub when the AI-reply flag is off. Otherwise it inflates
     * the stub, keeps the inflated view and wraps it in a helper; aiReplyInputHelperLazy calls it
     * once.
     */
    fun inflateAIReplyInputHelper(): RichEditAIReplyInputHelper? {
        if (!ChatFeatureFlags.isAIReplyEnabled()) {
            return null
        }
        val viewStub: ViewStub = findViewById(RIdRes.vs_ai_reply_active)
        val view = viewStub.inflate()
        aiReplyActiveView = view
        return RichEditAIReplyInputHelper(view)
    }

    private fun getMAIReplyInputHelper(): RichEditAIReplyInputHelper? = aiReplyInputHelperLazy

    /**
     * Order matters: the scroll views, addAppButton, emotionButton and the sub-toolbar container
     * must be found before initLiteralDelegate passes them to LiteralSubToolbarImpl, since reading
     * an unset lateinit field throws. The settingViewMap seeds fix the chip order, and the
     * lifecycle observer is registered last.
     */
    fun initViews() {
        val view: View =
            LayoutInflater.from(context).inflate(RLayoutRes.dt_rich_edit_toolbar, this, true)
        orientation = VERTICAL
        settingBarLayout = view.findViewById(RIdRes.layout_setting_bar)
        settingBarContainer = view.findViewById(RIdRes.setting_bar_container)
        // View.setOnScrollChangeListener exists only from API 23, so on older devices scrolling
        // never calls updateScrollState.
        toolbarLayout = view.findViewById<HorizontalScrollView>(RIdRes.layout_toolbar).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setOnScrollChangeListener { _, _, _, _, _ ->
                    updateScrollState(toolbarLayout)
                }
            }
        }
        toolbarContainer = view.findViewById(RIdRes.toolbar_container)
        stickyLayout = view.findViewById(RIdRes.layout_sticky)
        stickyGradient = view.findViewById(RIdRes.stick_layout_gradient)
        sendButton = view.findViewById(RIdRes.btn_send)
        // Keeps the send label on one line; the AI-reply send button gets the same treatment only
        // when that helper exists.
        sendButton.textViewInParent.setSingleLine()
        getMAIReplyInputHelper()?.getSendButton()?.textViewInParent?.setSingleLine()
        initSendButtons()
        addAppButton = view.findViewById(RIdRes.btn_add_app)
        addAppButton.setOnClickListener(this)
        emotionButton = view.findViewById(RIdRes.btn_emotion)
        subToolbarLayout = view.findViewById<HorizontalScrollView>(RIdRes.layout_sub_toolbar).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setOnScrollChangeListener { _, _, _, _, _ -> updateScrollState(subToolbarLayout) }
            }
        }
        subToolbarContainer = view.findViewById(RIdRes.sub_toolbar_container)
        inputFooterContainer = view.findViewById(RIdRes.input_footer_container)
        // initButtons must fill buttonMap before layoutButtons can place anything, and
        // initLiteralDelegate creates the delegate that setToolbarListener later needs.
        initButtons()
        initLiteralDelegate()
        mediaChooserHost = MediaChooserHost(context, this, ext)
        // These keys are inserted before any chip exists so that the setting bar always lists
        // timing before mute.
        settingViewMap[RichEditButtonTypeEnum.TIMING] = null
        settingViewMap[RichEditButtonTypeEnum.MUTE] = null
        setupLifecycleListener(context)
    }

    /**
     * Either entry is null when buttonMap has no such type; setButtonsVisibility skips nulls, so
     * the list can be passed to it directly.
     */
    fun getIndentButtons(): List<BaseRichEditButton?> = ArrayUtils.toList(
        arrayOf(
            buttonMap[RichEditButtonTypeEnum.INDENT],
            buttonMap[RichEditButtonTypeEnum.OUTDENT]
        )
    )

    /**
     * Each button forwards selection changes through one shared listener that reads
     * buttonSelectedListener when the event fires, so a listener set later still receives events.
     * Click listeners are not set here; layoutButtons sets them only on buttons placed in the row.
     */
    fun initButtons() {
        val selectedListener = object : OnRichEditButtonSelectedListener {
            override fun onButtonSelected(button: BaseRichEditButton, selected: Boolean) {
                buttonSelectedListener?.onButtonSelected(button, selected)
            }
        }
        getBtnList().forEach { button ->
            button.setOnRichEditButtonSelectedListener(selectedListener)
            buttonMap[button.type] = button
        }

    }

    /**
     * Only types that have an entry in footerMap are reset; buttons without a footer controller
     * keep their selection.
     */
    fun deselectAllButtons() {
        footerMap.entries.forEach {
            resetButtonState(it.key)
        }
    }

    /**
     * The Host reads toolbar state through getters, so the delegate always sees the current
     * listener, buttonMap and bullet or number controllers rather than copies taken at this point.
     * The sub-toolbar also receives the add-app and sticky emotion buttons together with both
     * scroll rows.
     */
    fun initLiteralDelegate() {
        literalDelegate = LiteralButtonListenerDelegate(object : LiteralButtonListenerDelegate.Host {
            override fun toggleFooterView(view: View?, isSelected: Boolean, show: () -> Unit) {
                this@RichEditToolbar.toggleFooterView(view, isSelected, show)
            }

            override val context: Context
                get() = this@RichEditToolbar.context
            override val richEditToolbarListener: RichEditToolbarListener?
                get() = this@RichEditToolbar.mRichEditToolbarListener
            override val btnMap: MutableMap<RichEditButtonTypeEnum, BaseRichEditButton>
                get() = buttonMap
            override val inputFooterBullet: BulletNumberController
                get() = bulletController
            override val inputFooterNumber: BulletNumberController
                get() = numberController

            // Does nothing while no editor has been set.
            override fun hideContextMenu() {
                editor?.hideContextMenu()
            }

            override fun setBold(bold: Boolean) {
                this@RichEditToolbar.setBold(bold)
            }

            override fun setItalic(italic: Boolean) {
                this@RichEditToolbar.setItalic(italic)
            }

            override fun setStrikethrough(strikethrough: Boolean) {
                this@RichEditToolbar.setStrikethrough(strikethrough)
            }
        })
        literalSubToolbar = LiteralSubToolbarImpl(
            context,
            this@RichEditToolbar,
            toolbarLayout,
            ArrayUtils.toList(arrayOf<BaseRichEditButton>(addAppButton, emotionButton)),
            subToolbarLayout,
            subToolbarContainer,
            literalDelegate
        )
    }

    /**
     * Visible only when both hasAddApp and visible are true; with hasAddApp false the button stays
     * GONE whatever the caller asks.
     */
    private fun setBtnAddAppVisible(visible: Boolean) {
        addAppButton.visibility =
            if (hasAddApp && visible) View.VISIBLE else View.GONE
    }

    private fun setGradientViewVisible(visible: Boolean) {
        stickyGradient.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    // Intentionally left empty.
    fun initSendButtons() {
    }

    /**
     * onClick consults this listener first, through onButtonPreClick, and then for the types that
     * it forwards to the host.
     */
    fun setOnRichEditButtonClickListener(l: OnRichEditButtonClickListener?) {
        this.buttonClickListener = l
    }

    override fun setStatisticsArgs(map: MutableMap<String, String>?) {
        this.statisticsArgs = map
    }

    override fun getStatisticsArgs(): MutableMap<String, String>? {
        return statisticsArgs
    }

    /**
     * With voice mix V2 the toolbar budgets 7 slots, otherwise 6. This count is both the size
     * above which setButtons stops spacing evenly and the slot count computeButtonSpacing divides
     * the width among.
     */
    private fun getMinButtonCnt(): Int = if (voiceMixV2Enabled) 7 else 6

    /**
     * Events from views that are not BaseRichEditButton are ignored, so performButtonClick with a
     * type that has no button does nothing.
     */
    override fun onClick(v: View?) {
        if (v is BaseRichEditButton) {
            // A true result from onButtonPreClick cancels the whole click: no statistics, no
            // toggle and no footer change.
            if (buttonClickListener?.onButtonPreClick(v) == true) {
                return
            }
            val btn = v as BaseRichEditButton
            val type = btn.type
            // Every click that passes the pre-click check is reported with the current
            // statisticsArgs, before the type is handled.
            StatisticsReporter.report(type.statistics, statisticsArgs)
            // Captured before any toggle. Branches that flip the selection pass the new state,
            // !selected, on to toggleFooterView.
            val selected = btn.isSelected
            when (type) {
                RichEditButtonTypeEnum.TIMING -> toggleTiming(btn)
                // The keyboard is hidden first; a dedicated at-listener takes precedence over the
                // generic button listener, and only one of them is called.
                RichEditButtonTypeEnum.AT -> {
                    hideKeyboardFromView(v)
                    if (atClickListener != null) {
                        atClickListener!!.onClick(v)
                    } else {
                        buttonClickListener?.onButtonClick(btn)
                    }
                }

                RichEditButtonTypeEnum.MUTE -> toggleMute(btn)
                RichEditButtonTypeEnum.DRAFT -> buttonClickListener?.onButtonClick(btn)
                // In callback mode the host handles the tap and the button's selection is left
                // alone; otherwise the selection flips and the voice footer opens, or the keyboard
                // comes back when it is deselected.
                RichEditButtonTypeEnum.VOICE -> {
                    if (voiceCallbackMode) {
                        buttonClickListener?.onButtonClick(btn)
                    } else {
                        btn.isSelected = !selected
                        toggleFooterView(v, !selected) {
                            voiceButtonHandler.show()
                        }
                    }
                }

                // Only tells the host that voice input should start; the panel itself opens later
                // through startVoiceInput.
                RichEditButtonTypeEnum.VOICE_MIX -> {
                    voiceMixInputListener?.onVoiceInputStart()
                }

                // With external image handling the host picks images, and onToolbarActivityResult
                // then declines results; otherwise the media chooser opens.
                RichEditButtonTypeEnum.IMAGE -> {
                    hideKeyboardFromView(v)
                    if (externalImageHandling) {
                        buttonClickListener?.onButtonClick(btn)
                    } else {
                        mediaChooserHost?.openImage()
                    }
                }

                RichEditButtonTypeEnum.HIDE_KEYBOARD -> {
                    hideToolbar()
                    hideKeyboardFromView(v)
                }

                // The selection flips before the host is called, so onButtonClick already sees the
                // new state.
                RichEditButtonTypeEnum.AI -> {
                    btn.isSelected = !selected
                    buttonClickListener?.onButtonClick(btn)
                }

                RichEditButtonTypeEnum.EMOTION -> {
                    btn.isSelected = !selected
                    toggleFooterView(v, !selected) {
                        emotionFooterController.show()
                    }
                }

                // Opens the panel held by keyboardFooterController, through refreshEmotionFooter,
                // when the button becomes selected.
                RichEditButtonTypeEnum.ADD_APP -> {
                    btn.isSelected = !selected
                    toggleFooterView(v, !selected) {
                        refreshEmotionFooter()
                    }
                }

                // Only opens the formatting sub-toolbar; the selection of the LITERAL button is
                // not changed here.
                RichEditButtonTypeEnum.LITERAL -> {
                    literalSubToolbar.show()
                }

                else -> {}
            }
        }
    }

    /**
     * Keeps the key with a null value instead of removing it, so the chip's slot and the
     * timing-before-mute order survive a later re-add.
     */
    fun removeSettingView(btn: BaseRichEditButton) {
        btn.isSelected = false
        settingViewMap[btn.type] = null
        refreshSettingBar()
    }

    fun toggleMute(btn: BaseRichEditButton) {
        setMuteSelected(btn, !btn.isSelected)
    }

    /**
     * Each selection builds a new chip that replaces any earlier one for the type. Tapping the
     * chip only shows a tip, while its close action deselects the button and removes the chip.
     */
    fun setMuteSelected(btn: BaseRichEditButton, selected: Boolean) {
        btn.isSelected = selected
        if (selected) {
            val richEditSettingView = RichEditSettingView(context)
            richEditSettingView.setText(
                ResourceUtils.getString(
                    context,
                    RStringRes.dt_im_richtext_voiceover_silent
                )
            )
            richEditSettingView.bind(
                btn.type,
                object : OnRichEditSettingClickListener {
                    override fun onClick() {
                        ActivityUtils.showToast(RStringRes.dt_rich_input_mute_tip)
                    }

                    override fun onClose() {
                        removeSettingView(btn)
                    }
                })
            settingViewMap[btn.type] = richEditSettingView
            refreshSettingBar()
        } else {
            removeSettingView(btn)
        }
    }

    /**
     * Rebuilds the bar from scratch, adding every non-null chip in map order with a 16dp start
     * margin. Example: timing set and mute null gives one chip and a visible bar; both null hide
     * the bar entirely.
     */
    fun refreshSettingBar() {
        var visible = false
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.setMargins(ActivityUtils.dp2px(context, 16.0f), 0, 0, 0)
        settingBarContainer.removeAllViews()
        for (richEditSettingView in settingViewMap.values) {
            if (richEditSettingView != null) {
                settingBarContainer.addView(richEditSettingView, params)
                visible = true
            }
        }

        settingBarLayout.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * JvmOverloads also gives Java a no-argument overload. Example with buttonsEvenly false and a
     * minimum of 6: eight types get default params in a scrolling row and the sticky margins are
     * left alone, while five types get even spacing and refreshButtonsLayout runs.
     */
    @JvmOverloads
    fun setButtons(buttons: List<RichEditButtonTypeEnum>? = null) {
        if (!buttonsEvenly && CollectionUtils4.size(buttons) > getMinButtonCnt()) {
            layoutButtons(buttons, null)
            return
        }
        val spacing: Int = computeButtonSpacing()
        Logger4.debug("RichEditToolbar", "refreshButtonSpacing in RichEditToolbar: spacing = $spacing")
        layoutButtons(buttons, spacing)
        refreshButtonsLayout()
    }

    /**
     * A null or empty list returns before removeAllViews, so the row keeps its old buttons. Types
     * are placed group by group in orderedGroups order, keeping list order within a group. Types
     * missing from buttonMap are skipped without using up the first-button margin, and each type
     * may appear only once, since a view can have only one parent.
     */
    fun layoutButtons(buttons: List<RichEditButtonTypeEnum>?, spacing: Int?) {
        if (buttons == null || buttons.isEmpty()) {
            return
        }
        val defaultLayoutParams = BaseRichEditButton.createLayoutParams(context)

        toolbarContainer.removeAllViews()
        val buttonsByGroup = buttons.groupBy { it.group }
        var isAddFirst = true
        RichEditButtonGroupEnum.orderedGroups().forEach {
            buttonsByGroup[it]?.forEach { type ->
                if (buttonMap[type] != null) {
                    val btn = buttonMap[type]!!
                    btn.setOnClickListener(this)
                    val params = spacing?.let { value -> createButtonLayoutParams(isAddFirst, value) }
                        ?: defaultLayoutParams
                    toolbarContainer.addView(btn, params)
                    isAddFirst = false
                }
            }
        }

        // The sticky emotion button gets its click handler only here, so its taps do nothing until
        // a non-empty list has been laid out.
        emotionButton.setOnClickListener(this)
    }

    /**
     * Splits what is left of the screen width after both margins and minCount buttons into
     * minCount minus one gaps, using integer division. Example: width 1080, margins 48 each,
     * button 96, count 6 gives (1080 - 96 - 576) / 5 = 81. The raw result is then passed to
     * MathUtils.atMost with 50dp.
     */
    fun computeButtonSpacing(): Int {
        val btnSize = ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_edit_button_size)
        val startMargin = ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_input_panel_icon_left_margin)
        val endMargin = ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_input_panel_icon_right_margin)
        val screenWidth = resources.displayMetrics.widthPixels
        val buttonCount = getMinButtonCnt()

        return ((screenWidth - startMargin - endMargin - btnSize * buttonCount) / (buttonCount - 1))
            .let {
                MathUtils.atMost(it, ActivityUtils.dp2px(context, 50f))
            }
    }

    /**
     * Square params of the button size with 8dp top and bottom margins; the first button gets a
     * 12dp start margin, and each later one gets spacing in front of it.
     */
    fun createButtonLayoutParams(isFirstButton: Boolean, spacing: Int): ViewGroup.LayoutParams {
        val size = ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_edit_button_size)
        return LayoutParams(size, size).apply {
            val verticalMargin = ActivityUtils.dp2px(context, 8f)
            setMargins(if (isFirstButton) ActivityUtils.dp2px(context, 12f) else spacing, verticalMargin, 0, verticalMargin)
        }
    }

    /**
     * The add-app button and the emotion button's start both get half the spacing. In ADD_APP mode
     * the emotion end margin is the full spacing; otherwise it is spacing + spacing/2 - sendWidth
     * + size - sendMarginEnd, passed to MathUtils.atLeast with 4dp. Example: 81 + 40 - 180 + 96 -
     * 36 = 1 before that call.
     */
    fun layoutSendAndEmotionButtons(spacing: Int) {
        val size = ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_edit_button_size)
        val verticalMargin = ActivityUtils.dp2px(context, 8f)
        val startMargin = spacing / 2
        addAppButton.layoutParams = FrameLayout.LayoutParams(size, size).apply {
            setMargins(0, verticalMargin, startMargin, verticalMargin)
        }
        val sendMarginEnd = ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_edit_send_button_margin_end)
        val sendWidth = ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_edit_send_button_width)
        val calculatedStart = if (toolbarMode == RichEditToolbarMode.ADD_APP) spacing else {
            MathUtils.atLeast(spacing + startMargin - sendWidth + size - sendMarginEnd, ActivityUtils.dp2px(context, 4f))
        }
        emotionButton.layoutParams = LayoutParams(size, size).apply {
            setMargins(startMargin, verticalMargin, calculatedStart, verticalMargin)
        }
    }

    /**
     * Returns quietly when buttonMap has no BOLD button, and then the listener is not told either.
     * Otherwise the button shows the state and the listener receives the BOLD effect; italic and
     * strikethrough below follow the same steps.
     */
    override fun setBold(bold: Boolean) {
        val btn = buttonMap[RichEditButtonTypeEnum.BOLD] ?: return
        btn.isSelected = bold
        mRichEditToolbarListener?.onEffectSelected(RichEditMediaHelper.BOLD, bold)
    }

    override fun setItalic(italic: Boolean) {
        val btn = buttonMap[RichEditButtonTypeEnum.ITALIC] ?: return
        btn.isSelected = italic
        mRichEditToolbarListener?.onEffectSelected(RichEditMediaHelper.ITALIC, italic)
    }

    override fun setStrikethrough(strikethrough: Boolean) {
        val btn = buttonMap[RichEditButtonTypeEnum.STRIKE_THROUGH] ?: return
        btn.isSelected = strikethrough
        mRichEditToolbarListener?.onEffectSelected(RichEditMediaHelper.STRIKETHROUGH, strikethrough)
    }

    /**
     * Unlike the toggles, the color is shown as the button's text color rather than as a
     * selection, and it is passed on as an Int.
     */
    override fun setFontColor(color: Int) {
        val btn = buttonMap[RichEditButtonTypeEnum.FONT_COLOR] ?: return
        btn.setTextColor(color)
        mRichEditToolbarListener?.onEffectSelected(RichEditMediaHelper.FONT_COLOR, color)
    }

    override fun removeFontColor() {
    }

    override fun setBGColor(color: Int) {
    }

    override fun removeBGColor() {
    }

    override fun setUnderline(underline: Boolean) {
    }

    override fun setSubscript(subscript: Boolean) {
    }

    override fun setSuperscript(superscript: Boolean) {
    }

    override fun setBullet(bullet: Boolean) {
    }

    override fun setNumber(number: Boolean) {
    }

    override fun setFontSize(fontSize: Int) {
    }

    override fun setAlignment(alignment: Layout.Alignment?) {
    }

    /**
     * Used for hiding the context menu, switching composing on or off around voice input, and by
     * onInputTextChanged.
     */
    override fun setEditor(editor: RichEditText) {
        this.editor = editor
    }

    override fun setToolbarContainer(toolbar: ViewGroup?) {
    }

    /**
     * The listener is fanned out to the literal delegate and, when one exists, the media host, so
     * each of them always holds the same listener as this class.
     */
    override fun setToolbarListener(listener: RichEditToolbarListener?) {
        mRichEditToolbarListener = listener
        literalDelegate.setToolbarListener(listener)
        mediaChooserHost?.setToolbarListener(listener)
    }

    override fun removeToolbarListener() {
    }

    override fun getEditor(): RichEditText? = editor

    /**
     * Always the inflated button-row container; setToolbarContainer does not change it.
     */
    override fun getToolbarContainer(): ViewGroup = toolbarContainer

    /**
     * Returns this view's own id.
     */
    override fun toolbarId(): Int {
        return id
    }

    fun hideKeyboardFromView(view: View?) {
        ActivityUtils.hideSoftInput(context, view)
    }

    /**
     * isShowing and shouldToggleFooter read this visibility; the HIDE_KEYBOARD button calls
     * hideToolbar.
     */
    fun showToolbar() {
        visibility = View.VISIBLE
    }

    fun hideToolbar() {
        visibility = GONE
    }

    /**
     * The row whose state is refreshed is the one now showing. The sticky emotion button is hidden
     * while the sub-toolbar is open and whenever sticky emotion is disabled; it shows again only
     * when both conditions end.
     */
    override fun onSubToolbarChanged(show: Boolean) {
        updateScrollState(if (show) subToolbarLayout else toolbarLayout)
        emotionButton.visibility = if (show || !stickyEmotionEnabled) GONE else VISIBLE
        mRichEditToolbarListener?.onSubToolbarChanged(show)
    }

    /**
     * Clearing here and in onKeyboardShow means a BULLET or NUMBER click mark lasts only until the
     * next keyboard change.
     */
    fun onKeyboardHide() {
        toggleButtonClickMap.clear()
        if (isDebugLogEnabled()) {
            logMessage("onKeyboardHide clear mToggleButtonClickMap")
        }
    }

    fun onKeyboardShow() {
        toggleButtonClickMap.clear()
        if (isDebugLogEnabled()) {
            logMessage("onKeyboardShow clear mToggleButtonClickMap")
        }
    }

    /**
     * Stores the height for later footer sizing and resizes the footer at once; values of zero or
     * less are stored but do not resize it.
     */
    override fun setKeyboardHeight(keyboardHeight: Int) {
        if (isDebugLogEnabled()) {
            logMessage("setKeyboardHeight:$keyboardHeight")
        }
        this.keyboardHeight = keyboardHeight
        refreshInputFooterHeight(keyboardHeight)
    }

    /**
     * Zero or negative heights are ignored, so the footer keeps its last size. A positive height
     * resizes the footer and passes the height on to the keyboard footer controller, unless the
     * footer is already visible at exactly that measured height.
     */
    fun refreshInputFooterHeight(keyboardHeight: Int) {
        if (keyboardHeight > 0) {
            // Skip when the footer is already shown with this height
            if (inputFooterContainer.visibility == VISIBLE &&
                inputFooterContainer.height == keyboardHeight
            ) {
                if (isDebugLogEnabled()) {
                    logMessage("refreshInputFooterHeight return, height:$keyboardHeight")
                }
                return
            }

            if (isDebugLogEnabled()) {
                logMessage("refreshInputFooterHeight:$keyboardHeight")
            }
            setInputFooterHeight(keyboardHeight)
            keyboardFooterController.onKeyboardHeightChanged(keyboardHeight)
        } else {
            if (isDebugLogEnabled()) {
                logMessage("refreshInputFooterHeight return, height:$keyboardHeight")
            }
        }
    }

    /**
     * Reuses existing layout params when there are any; otherwise creates full-width LinearLayout
     * params, and assigns them back so that a new layout pass is requested.
     */
    fun setInputFooterHeight(keyboardHeight: Int) {
        var layoutParams = inputFooterContainer.layoutParams
        if (layoutParams != null) {
            layoutParams.height = keyboardHeight
        } else {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight)
        }

        inputFooterContainer.layoutParams = layoutParams
    }

    /**
     * Shows the footer at the last known keyboard height, so it takes the keyboard's place without
     * a jump.
     */
    override fun showInputFooterView() {
        inputFooterContainer.visibility = View.VISIBLE
        refreshInputFooterHeight(keyboardHeight)
    }

    /**
     * Hiding the footer also resets every type in footerMap, so no button stays selected for a
     * panel that is gone.
     */
    override fun hideInputFooterView() {
        inputFooterContainer.visibility = GONE
        deselectAllButtons()
    }

    @SuppressLint("UseKtx")
    override fun isInputFooterShowing(): Boolean {
        if (inputFooterContainer.visibility == GONE) {
            return false
        }

        return footerMap.values.any { it?.isShowing() == true }
    }

    /**
     * Called when the effective visibility of this view changes, including through an ancestor;
     * losing visibility lets the literal delegate close its own UI.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (!isVisible) {
            literalDelegate.onHidden()
        }
    }

    /**
     * setButtons(null) cannot replace the row, because layoutButtons returns at once for a null
     * list; the even-spacing path can still recompute the sticky send and emotion margins from the
     * new width.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // 屏幕尺寸变化后, 按新的屏幕宽度重新布局按钮
        setButtons(null)
    }

    /**
     * NONE hides only the sticky area and leaves the send, add-app and gradient views as they
     * were. SEND shows both send buttons and the gradient and hides add-app; ADD_APP does the
     * opposite. Both then recompute the sticky margins.
     */
    fun setToolbarMode(mode: RichEditToolbarMode) {
        if (toolbarMode == mode) {
            return
        }
        logMessage("setToolbarMode:$mode")
        toolbarMode = mode
        stickyLayout.visibility =
            if (mode == RichEditToolbarMode.NONE) View.GONE else View.VISIBLE
        when (mode) {
            RichEditToolbarMode.SEND -> {
                setBtnAddAppVisible(false)
                sendButton.visibility = View.VISIBLE
                getMAIReplyInputHelper()?.getSendButton()?.visibility = View.VISIBLE
                setGradientViewVisible(true)
                refreshButtonsLayout()
            }

            RichEditToolbarMode.ADD_APP -> {
                setBtnAddAppVisible(true)
                sendButton.visibility = View.GONE
                getMAIReplyInputHelper()?.getSendButton()?.visibility = View.GONE
                setGradientViewVisible(false)
                refreshButtonsLayout()
            }
            else -> {}
        }
    }

    /**
     * Always uses the even-spacing value, even when the row itself was laid out with default
     * params.
     */
    fun refreshButtonsLayout() {
        layoutSendAndEmotionButtons(computeButtonSpacing())
    }

    /**
     * Visibility is recomputed from the current mode, so in SEND or NONE mode the button stays
     * hidden whatever the value.
     */
    fun setHasAddApp(value: Boolean) {
        this.hasAddApp = value
        setBtnAddAppVisible(toolbarMode == RichEditToolbarMode.ADD_APP)
    }

    fun setOnShowTimingInfoClickListener(listener: OnClickListener?) {
        showTimingInfoClickListener = listener
    }

    fun setTimePickerListener(listener: TimePickerDialogFragment.TimePickerListener?) {
        timePickerListener = listener
    }

    /**
     * Passed to each time picker when it opens, so a new hint affects only pickers shown
     * afterwards.
     */
    fun setTimingInfoHint(hint: String) {
        timingHint = hint
    }

    fun setOnAtClickListener(l: OnClickListener?) {
        this.atClickListener = l
    }

    fun setOnAIReplyClickListener(l: OnClickListener?) {
        this.aiReplyClickListener = l
    }

    /**
     * The bullet controller receives the same handler, so it has to be set again whenever the
     * handler changes.
     */
    fun setEmotionHandler(handler: EmotionHandler?) {
        this.emotionHandler = handler
        bulletController.setHandler(handler)
    }

    fun getEmotionHandler(): EmotionHandler? = emotionHandler

    fun setInputFooterViews(views: List<View?>?) {
        keyboardFooterController.setViews(views)
    }

    fun setExt(map: Map<String, Any>) {
        ext.putAll(map)
    }

    /**
     * Does nothing while the emotion footer controller has no footer.
     */
    fun setEnterToSend(enter: Boolean) {
        getEmotionFooter()?.setEnterToSend(enter)
    }

    fun getEmotionFooter(): IEmotionFooter? = emotionFooterController.getFooter()

    fun setEmotionTabs(tabs: List<EmotionTabModel>?) {
        emotionFooterController.setTabs(tabs)
    }

    fun setEmotionFooterEnabled(enabled: Boolean) {
        emotionFooterController.setEnabled(enabled)
    }

    fun setEmotionFooterExpanded(expanded: Boolean) {
        emotionFooterController.setExpanded(expanded)
    }

    /**
     * Null and duplicate listeners are ignored, so one listener is never registered twice.
     */
    fun addInputFooterListener(listener: InputFooterListener?) {
        if (listener == null) {
            return
        }
        if (inputFooterListeners.contains(listener)) {
            return
        }
        inputFooterListeners.add(listener)
    }

    fun removeInputFooterListener(listener: InputFooterListener?) {
        if (listener == null) {
            return
        }
        inputFooterListeners.remove(listener)
    }

    fun getInputFooterListeners(): List<InputFooterListener> = inputFooterListeners

    /**
     * Only stores the flag; it takes effect on the next setButtons call.
     */
    fun setButtonsEvently(buttonsEvently: Boolean) {
        this.buttonsEvenly = buttonsEvently
    }

    /**
     * Applies to the main send button and to the AI-reply one when that helper exists, so both
     * always share one enabled state.
     */
    fun setSendEnable(enabled: Boolean) {
        logMessage("setSendEnable:$enabled")
        sendButton.isEnabled = enabled
        getMAIReplyInputHelper()?.getSendButton()?.isEnabled = enabled
    }

    /**
     * The voice-mix input gets this listener only if it already exists; one created later sends
     * through performSendClick, which reaches the same listener through sendButton.
     */
    fun setOnSendClickListener(listener: View.OnClickListener?) {
        sendButton.setOnClickListener(listener)
        voiceMixInput?.setSendClickListener(listener)
        getMAIReplyInputHelper()?.getSendButton()?.setOnClickListener(listener)
    }

    /**
     * Shows or hides the sticky emotion button at once; onSubToolbarChanged also reads the flag
     * when the sub-toolbar closes.
     */
    fun setStickyEmotionEnable(enable: Boolean) {
        this.stickyEmotionEnabled = enable
        emotionButton.visibility = if (enable) VISIBLE else GONE
    }

    fun isStickyEmotionEnabled(): Boolean = stickyEmotionEnabled

    /**
     * A null drawable is ignored, so the current background stays.
     */
    fun setStickyLayoutBackground(drawable: Drawable?) {
        if (drawable == null) {
            return
        }
        stickyGradient.background = drawable
    }

    fun setAIReplyStateListener(listener: RichEditAIReplyInputHelper.AIReplyStateListener?) {
        getMAIReplyInputHelper()?.setAIReplyStateListener(listener)
    }

    /**
     * Looks the button up through findButtonForType, so the dot lands on the add-app button or on
     * whichever emotion button is on screen.
     */
    fun setButtonRedDot(type: RichEditButtonTypeEnum, visible: Boolean) {
        val btn = findButtonForType(type) ?: return
        btn.setRedDotVisible(visible)
    }

    fun setOnRichEditButtonSelectedListener(listener: OnRichEditButtonSelectedListener?) {
        this.buttonSelectedListener = listener
    }

    fun setOnVoiceButtonTouchListener(listener: View.OnTouchListener?) {
        voiceButtonHandler.setTouchListener(listener)
    }

    /**
     * ADD_APP always maps to addAppButton. EMOTION maps to the sticky emotion button only when
     * both the sticky area and that button are visible, and otherwise to the row's button; every
     * other type comes from buttonMap, or null for a null type.
     */
    @SuppressLint("UseKtx")
    fun findButtonForType(type: RichEditButtonTypeEnum?): BaseRichEditButton? {
        if (type == null) {
            return null
        }
        if (type == RichEditButtonTypeEnum.ADD_APP) {
            return addAppButton
        }
        if (type == RichEditButtonTypeEnum.EMOTION) {
            if (stickyLayout.visibility != View.VISIBLE) {
                return buttonMap[type]
            }
            return if (emotionButton.visibility != View.VISIBLE) {
                buttonMap[type]
            } else {
                emotionButton
            }
        }
        return buttonMap[type]
    }

    fun setVoiceMixInputListener(listener: VoiceMixInputListener?) {
        this.voiceMixInputListener = listener
    }

    /** The input's text changed (e.g. dictated words came in): send is enabled while there is text. */
    fun onInputTextChanged() {
        setSendEnable(editor?.text?.isNotEmpty() == true)
    }

    fun setVoiceInputViewModel(viewModel: VoiceInputViewModel) {
        voiceInputViewModel = viewModel
    }

    /**
     * Each path, null list aside, is wrapped in a VideoInfo that carries only the path; a null
     * list still passes an empty list to the chooser.
     */
    fun addMediaFiles(paths: List<String>?) {
        val videos = ArrayList<VideoInfo>()
        paths?.forEach {
            videos.add(VideoInfo().apply {
                path = it
            })
        }
        mediaChooserHost?.getMediaChooser()?.addMediaList(videos)
    }

    /**
     * A null path is still wrapped and handed to the chooser.
     */
    fun addMediaFile(path: String?) {
        mediaChooserHost?.getMediaChooser()?.addMedia(VideoInfo().apply {
            this.path = path
        })
    }

    fun addImageToChooser(image: RTImage) {
        val images = ArrayList<RTImage>()
        images.add(image)
        mediaChooserHost?.getMediaChooser()?.addImages(images)
    }

    fun addImagesToChooser(images: List<RTImage>?) {
        mediaChooserHost?.getMediaChooser()?.addImages(images)
    }

    fun notifyMediaChanged(files: List<VideoInfo>?) {
        mediaChooserHost?.notifyMediaChanged(files)
    }

    /**
     * Declines every result when images are picked externally, and also when there is no chooser;
     * it returns true only when the chooser says it handled the result.
     */
    fun onToolbarActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        if (externalImageHandling) {
            return false
        }

        return mediaChooserHost?.getMediaChooser()?.onActivityResult(requestCode, resultCode, data) == true
    }

    fun setOnEmotionButtonClickListener(listener: EmotionFooterView.OnEmotionButtonClickListener?) {
        emotionFooterController.setOnEmotionButtonClickListener(listener)
    }

    fun setOnEmotionClickListener(listener: EmotionGridView.OnEmotionClickListener?) {
        emotionFooterController.setOnEmotionClickListener(listener)
    }

    fun setOnEmotionDeleteClickListener(listener: EmotionFooterView.EmotionDeleteClickListener?) {
        emotionFooterController.setOnEmotionDeleteClickListener(listener)
    }

    /**
     * Shows the footer held by keyboardFooterController; the ADD_APP click opens its panel through
     * here.
     */
    fun refreshEmotionFooter() {
        keyboardFooterController.show()
    }

    /**
     * Routes a simulated click through findButtonForType and the full onClick path, including the
     * pre-click check and statistics; a type with no button does nothing.
     */
    fun performButtonClick(type: RichEditButtonTypeEnum?) {
        if (type == null) {
            return
        }
        val btn = findButtonForType(type)
        onClick(btn)
    }

    /**
     * Null entries are skipped, and hidden buttons become GONE, so they give up their space in the
     * row.
     */
    fun setButtonsVisibility(buttons: List<BaseRichEditButton?>, visible: Boolean) {
        for (view in buttons) {
            if (view == null) {
                continue
            }
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Formats the timestamp with timeFormat and goes through setTimingSelected; a value of zero or
     * less clears the timing instead.
     */
    fun setTiming(timingTs: Long) {
        val btn = findButtonForType(RichEditButtonTypeEnum.TIMING) ?: return
        setTimingSelected(btn, timingTs, timeFormat.format(timingTs))
    }

    fun getTimingTimestamp(): Long = timingTimestamp

    /**
     * A selected button means a timing is set, so a tap cancels it; otherwise the picker opens.
     */
    fun toggleTiming(btn: BaseRichEditButton) {
        if (btn.isSelected) {
            cancelTiming(btn)
        } else {
            showTimePicker(btn)
        }
    }

    fun cancelTiming(btn: BaseRichEditButton) {
        timingTimestamp = 0
        removeSettingView(btn)
    }

    /**
     * Needs an AppCompatActivity as the host and otherwise does nothing. Each call shows a new
     * picker that cannot be dismissed by tapping outside; a pick selects the timing, and the info
     * and dismiss events go to the listeners the host registered.
     */
    fun showTimePicker(btn: BaseRichEditButton) {
        val activity = ActivityUtils.getActivity(context) as? AppCompatActivity ?: return
        val dialog = TimePickerDialogFragment()
        dialog.setTimingInfoHint(timingHint)
        dialog.setTimePickerListener(object : TimePickerDialogFragment.TimePickerListener {
            override fun onTimePick(value: String, timestamp: Long) {
                setTimingSelected(btn, timestamp, value)
            }

            override fun onShowTimingInfo() {
                if (showTimingInfoClickListener != null) {
                    showTimingInfoClickListener!!.onClick(this@RichEditToolbar)
                }
            }

            override fun onDismiss() {
                if (timePickerListener != null) {
                    timePickerListener!!.onDismiss()
                }
            }
        })
        dialog.setCancelableOnOutside(false)

        dialog.show(activity.supportFragmentManager, "TimePickerDialogFragment")
    }

    /**
     * Example: timingTs 1 stores 1, selects the button and shows a chip whose tap reopens the
     * picker. Timestamps of zero or less pass through clearTiming, which cancels the TIMING
     * button, resets the timestamp to 0 and removes the chip.
     */
    fun setTimingSelected(btn: BaseRichEditButton, timingTs: Long, timingStr: String) {
        timingTimestamp = timingTs
        btn.isSelected = timingTs > 0
        if (timingTs > 0) {
            val richEditSettingView = RichEditSettingView(context)
            richEditSettingView.setText("${ResourceUtils.getString(context, RStringRes.dt_im_rich_edit_timing_hint)}: $timingStr")
            richEditSettingView.bind(btn.type, object : OnRichEditSettingClickListener {
                override fun onClick() {
                    showTimePicker(btn)
                }

                override fun onClose() {
                    cancelTiming(btn)
                }
            })

            settingViewMap[btn.type] = richEditSettingView
            refreshSettingBar()
        } else {
            clearTiming()
        }
    }

    /**
     * Does nothing when no TIMING button can be found.
     */
    fun clearTiming() {
        val btn = findButtonForType(RichEditButtonTypeEnum.TIMING) ?: return
        cancelTiming(btn)
    }

    /**
     * Deselects the mute button and removes its chip; does nothing when no MUTE button exists.
     */
    fun clearMute() {
        val btn = findButtonForType(RichEditButtonTypeEnum.MUTE) ?: return
        removeSettingView(btn)
    }

    fun setMute(mute: Boolean) {
        val btn = findButtonForType(RichEditButtonTypeEnum.MUTE) ?: return
        setMuteSelected(btn, mute)
    }

    fun isMuteSelected(): Boolean = isButtonSelected(RichEditButtonTypeEnum.MUTE)

    /**
     * Reads through findButtonForType, so for EMOTION it reports the selection of whichever
     * emotion button is on screen; unknown types count as not selected.
     */
    fun isButtonSelected(type: RichEditButtonTypeEnum): Boolean {
        val btn = findButtonForType(type) ?: return false
        return btn.isSelected
    }

    /**
     * Reads buttonMap directly, so unlike findButtonForType it never returns the sticky emotion
     * button or addAppButton.
     */
    fun getButtonByType(type: RichEditButtonTypeEnum): BaseRichEditButton? = buttonMap[type]

    fun getAIReplyFooterView(): FrameLayout? {
        return aiReplyFooterController.getView()
    }

    fun isShowing(): Boolean = this.visibility == VISIBLE

    /**
     * Marks the clicked button's type and sizes the footer to the keyboard before switching. On
     * selection the panel's show action runs and the keyboard hides; on deselection the footer
     * container shows and the keyboard is asked back.
     */
    fun toggleFooterView(view: View?, isSelected: Boolean, show: () -> Unit) {
        if (view is BaseRichEditButton) {
            toggleButtonClickMap[view.type] = true
            if (isDebugLogEnabled()) {
                logMessage("toggleFooterView, ${view.type}:true")
            }
        }

        refreshInputFooterHeight(keyboardHeight)
        ActivityHooks.prepareToggle(context)
        if (isSelected) {
            show()
            hideKeyboardFromView(view)
        } else {
            showInputFooterView()
            ActivityUtils.showSoftInput(context, view)
        }
    }

    /**
     * Registering the view in typeViewMap lets resetButtonState deselect it later, even though it
     * is not a toolbar button.
     */
    fun toggleAIReplyFooter(view: View?) {
        if (view == null) {
            return
        }
        typeViewMap[RichEditButtonTypeEnum.AI_REPLY] = view
        val isSelected = view.isSelected
        view.isSelected = !isSelected
        toggleFooterView(view, !isSelected) { aiReplyFooterController.show() }
    }

    /**
     * Forcing false first makes the toggle always open the AI-reply footer: false flips to true,
     * and toggleFooterView runs with selected true.
     */
    fun resetAIReplyView(view: View?) {
        view?.isSelected = false
        toggleAIReplyFooter(view)
    }

    /**
     * Composing is turned off only when V2 is enabled; the voice-mix input is created on first use
     * and then shown.
     */
    fun startVoiceInput() {
        editor?.setComposingEnable(!voiceMixV2Enabled)
        initVoiceMixInput()
        voiceMixInput?.onShow()
    }

    /**
     * Acts only while the voice input reports itself active: it ends the input and hides its
     * panel.
     */
    fun resumeVoiceInput() {
        if (voiceMixInput?.isActive() != true) {
            return
        }

        endVoiceInput()
        hideVoiceMixView()
    }

    fun resetVoiceToText() {
        voiceToTextController.show()
    }

    /**
     * The panel stays visible; callers that also want it gone call hideVoiceMixView afterwards.
     */
    fun endVoiceInput() {
        voiceMixInput?.onHide(true)
        voiceMixInputActive = false
        editor?.setComposingEnable(true)
    }

    fun showVoiceMixView() {
        voiceMixView?.visibility = VISIBLE
    }

    fun hideVoiceMixView() {
        voiceMixView?.visibility = GONE
    }

    fun handleVolumeChanged(level: Int) {
        voiceMixInput?.onVolumeChanged(level)
    }

    /**
     * BULLET and NUMBER keep their selection, but every type's footer controller, when present, is
     * still reset. The view lookup falls back to typeViewMap so the AI-reply view can be
     * deselected too.
     */
    fun resetButtonState(type: RichEditButtonTypeEnum) {
        if (!buttonTypeList.contains(type)) {
            val btn = findButtonForType(type) ?: typeViewMap[type]
            btn?.isSelected = false
        }

        footerMap[type]?.reset()
    }

    /**
     * A hidden toolbar always allows the toggle. Otherwise any active footer type blocks it:
     * BULLET and NUMBER count as active when clicked since the last keyboard change, all others
     * when their button is selected. Example: EMOTION selected gives false.
     */
    fun shouldToggleFooter(): Boolean {
        if (!isShowing()) {
            return true
        }

        for (entry in footerMap.entries) {
            val type = entry.key
            if (buttonTypeList.contains(type)) {
                val clicked = toggleButtonClickMap[type] == true
                if (isDebugLogEnabled()) {
                    logMessage("$type toggleFooterView: $clicked")
                }
                if (clicked) {
                    return false
                }
                continue
            }
            val selected = isButtonSelected(type)
            if (isDebugLogEnabled()) {
                logMessage("$type selected:$selected")
            }
            if (selected) {
                return false
            }
        }

        return true
    }

    /**
     * Only the keyboard and emotion controllers are cleared here; the others keep their state.
     */
    fun resetFooterControllers() {
        keyboardFooterController.clear()
        emotionFooterController.clear()
    }

    /**
     * Moves the observer from the activity to the given owner; a null owner changes nothing, and
     * when the context is not an AppCompatActivity the observer is only added.
     */
    fun setupExternalLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        if (lifecycleOwner == null) {
            return
        }

        (context as? AppCompatActivity)?.lifecycle?.removeObserver(lifecycleObserver)

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    // Intentionally left empty.
    fun updateScrollState(view: HorizontalScrollView) {
    }

    fun onLinkSpanChanged(editor: RichEditText, linkSpan: LinkSpan?) {
        this.literalDelegate.onLinkSpanChanged(editor, linkSpan)
    }

    /**
     * The layout must be chosen before the stub inflates, because a ViewStub inflates only once;
     * the early return keeps that from happening twice.
     */
    fun initVoiceMixInput() {
        if (voiceMixInput != null) {
            return
        }

        val useV2 = ChatFeatureFlags.isVoiceMixV2Enabled()
        val viewStub =
            (findViewById<ViewStub>(RIdRes.vs_voice_mix_active)).apply {
                if (useV2) {
                    layoutResource = RLayoutRes.dt_rich_edit_voice_mix_active_view_stub_v2
                }
            }

        val view = viewStub.inflate()
        voiceMixView = view
        val input: VoiceMixInputView = if (useV2) {
            RichEditVoiceInputPanel(context, view)
        } else {
            RichEditMixVoiceInputHelper(context, view)
        }

        // onShow binds the view model, opens the keyboard if it is hidden, marks voice mix active,
        // shows the panel and starts in the NORMAL net state; handleNetStateChange updates that
        // state later.
        input.setStateChangeListener(object : RichEditMixVoiceInputHelper.OnStateChangeListener {
            override fun onShow() {
                voiceMixInputListener?.onVoiceInputToolClick()
                voiceMixInput?.bindViewModel(voiceInputViewModel)
                if (!ActivityHooks.isKeyboardShown(context)) {
                    ActivityUtils.showSoftInput(context, voiceMixView)
                }
                voiceMixInputActive = true
                showVoiceMixView()
                input.onNetStateChanged(NetState.NORMAL)
            }

            override fun onStop() {
                endVoiceInput()
            }

            override fun onInactive() {
                hideVoiceMixView()
            }

            override fun onValidateVoice(level: Int) {
                input.onVolumeChanged(level)
            }
        })
        // The panel's send button fires the main send button, so both share the listener set by
        // setOnSendClickListener.
        input.setSendClickListener { performSendClick() }
        voiceMixInput = input
    }

    /**
     * The hashCode prefix tells apart log lines from different toolbar instances.
     */
    fun logMessage(msg: String) {
        Logger4.debug("RichEditToolbar", "[${hashCode()}]$msg")
    }

    fun isDebugLogEnabled(): Boolean = ConfigManager.isDebug()

    fun getVoiceToTextFooterView(): VoiceInputPanel? = voiceToTextController.getFooterView()

    fun onLiteralSelectionChanged(editor: RichEditText, start: Int, end: Int) {
        this.literalDelegate.onSelectionChanged(editor, start, end)
    }

    /**
     * Editor selection changes reach the toolbar here and go only to the literal delegate.
     */
    fun onEditorSelectionChanged(editor: RichEditText, start: Int, end: Int) {
        onLiteralSelectionChanged(editor, start, end)
    }

    /**
     * Opening the editor's context menu closes the literal delegate's UI, so the two never show
     * together.
     */
    override fun onShowContextMenu() {
        this.literalDelegate.onHidden()
    }

    override fun handleNetStateChange(netState: NetState) {
        voiceMixInput?.onNetStateChanged(netState)
    }

    /**
     * Callback pair for a chosen image or a chosen video, each delivered as its own rich-text
     * media type.
     */
    interface OnToolbarImageChosenListener {
        fun onImageChosen(image: RTImage)

        fun onVideoChosen(video: RTVideo)
    }

    /**
     * JvmField exposes the value of RColorRes.ui_common_line_light_color to Java as a plain static
     * field, with no getter.
     */
    companion object {
        @JvmField
        val LINE_LIGHT_COLOR: Int = RColorRes.ui_common_line_light_color
    }
}
