/*
 * Builds a horizontal chat input bar with buttons, a text area, a hold-to-talk label and a ban
 * notice. A feature flag read in init picks the layout: either a fixed one or the one named by a
 * RichInputConfig. Each button is stored in viewsByType and tagged with its RichInputViewType, so
 * one onClick can read the tag back and route the click to the menu listener or the rich-input
 * listener. Shared fields hold the display state: mode picks the Normal or Voice button set,
 * visibilityByType can hide a type whatever the mode, and banned disables the buttons and blocks
 * text clicks. refreshEmotionIcon rebuilds the emotion button image from a mediaId, the GIF-tips
 * flag or the new-arrival flag whenever one of those inputs changes.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.alibaba.android.dingtalkbase.widgets.views.emoji.EmojiconTextView
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.doraemon.impl.MediaIdManagerWrapper
import com.laiwang.protocol.media.MediaType

import java.util.EnumMap

import unnamed.ActivityUtils
import unnamed.ChatFeatureFlags
import unnamed.ColorStateListUtils
import unnamed.IconDrawable
import unnamed.MediaIdUtils
import unnamed.PairUtils
import unnamed.PreferenceUtils
import unnamed.RColorRes
import unnamed.RDimenRes
import unnamed.RDrawableRes
import unnamed.RIdRes
import unnamed.RLayoutRes
import unnamed.RStringRes
import unnamed.RedDotDrawable
import unnamed.ResourceIcons
import unnamed.ResourceUtils
import unnamed.RichInputConfig
import unnamed.RichInputViewUtils
import unnamed.TouchGestureListener

/**
 * Each constructor calls init() only after the property initializers below have run. In a class
 * without a primary constructor, initializers run right after the super call, so the maps and
 * textV2Enabled already exist when views are bound.
 */
class RichInputDefaultView : LinearLayout, View.OnClickListener {

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * These lateinit views are assigned either by the fixed-layout path in init or by bindViews.
     * Reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var menuButton: View
    lateinit var voiceButton: DtIconFontTextView
    lateinit var emotionButton: ImageView
    lateinit var addAppButton: ImageView
    lateinit var keyboardButton: View
    lateinit var quickParentLayout: View
    lateinit var quickPraiseButton: DtIconFontTextView
    lateinit var quickCelebrateButton: ImageView
    /**
     * Maps each button type to its view, so setBanned and updateViewVisibility can reach a view by
     * type. bindClickListeners rebuilds it, and it never holds the text area.
     */
    @JvmField
    val viewsByType: MutableMap<RichInputViewType, View> = EnumMap<RichInputViewType, View>(RichInputViewType::class.java)
    lateinit var textContentLayout: View
    lateinit var textContent: EmojiconTextView
    lateinit var holdToTalkText: TextView

    /** rich text input disabled message */
    lateinit var bannedText: TextView
    @JvmField
    var addAppIcon: IconDrawable? = null
    @JvmField
    var emotionIcon: IconDrawable? = null
    @JvmField
    var emotionHasGifTips : Boolean = false
    /**
     * Loaded on the first showEmotionAnimatedIcon call and reused after that.
     */
    @JvmField
    var animatedEmotionDrawable : Drawable? = null
    /**
     * True while the emotion icon version from ChatFeatureFlags is above the stored preference.
     * For example, flag 3 with stored 2 stays true until markEmotionIconSeen stores 3.
     */
    @JvmField
    var showNewArrivalIcon : Boolean = false

    @JvmField
    var richInputClickListener: OnRichInputClickListener? = null
    @JvmField
    var menuClickListener: View.OnClickListener? = null
    /**
     * Both companion dispatchers read this to drop text-area clicks, because the setEnabled loop
     * in setBanned only reaches views in viewsByType.
     */
    @JvmField
    var banned = false

    @JvmField
    var mode = RichInputDefaultViewMode.Normal
    /**
     * Holds explicit visibility per type; a missing key counts as visible, as isTypeVisible shows.
     */
    @JvmField
    val visibilityByType: MutableMap<RichInputViewType, Boolean> = EnumMap<RichInputViewType, Boolean>(RichInputViewType::class.java)
    /**
     * Only the Emotion key is read or written in this class; it holds an icon name or a mediaId.
     */
    @JvmField
    val emotionIconByType: MutableMap<RichInputViewType, String?> = EnumMap<RichInputViewType, String?>(RichInputViewType::class.java) // 表情按钮图标的 mediaId
    /**
     * Read once per instance, so a flag change only affects views created later.
     */
    @JvmField
    val textV2Enabled: Boolean = ChatFeatureFlags.isRichInputTextV2Enabled()
    /**
     * setConfig compares this layoutId with the new one to decide whether to rebuild the children.
     */
    @JvmField
    var config: RichInputConfig = RichInputConfig.createDefault()

    /**
     * Builds a color list from the normal, pressed and disabled input-icon colors, which loadIcon
     * passes to every icon it creates.
     */
    private fun getInputIconColor(): ColorStateList {
        return ColorStateListUtils.create(
            ResourceUtils.getColor(context, RColorRes.input_icon_text_color_normal),
            ResourceUtils.getColor(context, RColorRes.input_icon_text_color_pressed),
            ResourceUtils.getColor(context, RColorRes.input_icon_text_color_disable)
        )
    }

    /**
     * Lifting the ban shows the text content again only when not in voice mode, so voice mode
     * keeps hold-to-talk in its place. Banning also hides the soft keyboard.
     */
    private fun setBanned(banned: Boolean) {
        this.banned = banned
        bannedText.visibility = if (banned) View.VISIBLE else View.GONE

        for ((_, v) in viewsByType) {
            v.setEnabled(!banned)
        }
        textContent.visibility = if (banned || isVoiceMode()) View.GONE else View.VISIBLE
        if (banned) {
            ActivityUtils.hideSoftInput(context, this)
        }
    }


    /**
     * The layout's tag may hold an AnimatorSet. It is cancelled if running and the tag is cleared
     * before the visibility is set directly.
     */
    private fun setQuickParentVisible(visible: Boolean) {
        val tag = quickParentLayout.tag

        if (tag is AnimatorSet) {
            if (tag.isRunning) {
                tag.cancel()
            }
            quickParentLayout.tag = null
        }

        quickParentLayout.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    /** 显示输入区域并设置禁言状态 */
    fun showBanned(banned: Boolean) {
        // Shown first because hide() may have set the whole bar to GONE.
        visibility = View.VISIBLE
        setBanned(banned)
    }

    fun setConfig(config: RichInputConfig) {
        // A config with the same layoutId returns here, so one that differs only in view ids keeps
        // the old bindings. Otherwise every child is removed, and the new layout is inflated,
        // bound and wired again.
        if (this.config.layoutId == config.layoutId) {
            return
        }
        this.config = config
        removeAllViews()
        inflateConfigLayout()
    }

    /** 当前为文字输入状态时要显示的界面按钮 */
    fun showNormalMode() {
        // The voice button is always shown. Emotion, quick parent and quick praise follow
        // isTypeVisible, and add-app, menu and quick celebrate keep their current visibility.
        voiceButton.visibility = VISIBLE
        keyboardButton.visibility = GONE
        emotionButton.visibility = if (isTypeVisible(RichInputViewType.Emotion)) VISIBLE else GONE
        quickParentLayout.visibility = if (isTypeVisible(RichInputViewType.QuickParent)) VISIBLE else GONE

        quickPraiseButton.visibility = if (isTypeVisible(RichInputViewType.QuickPraise)) VISIBLE else GONE

        holdToTalkText.visibility = GONE
        textContent.visibility = VISIBLE
    }

    /** 切换为文字输入状态 */
    fun setNormalMode() {
        // mode is stored before applyMode so that isVoiceMode, onClick and setBanned see the new
        // state.
        mode = RichInputDefaultViewMode.Normal
        applyMode(mode)
    }

    /** 当前为语音输入状态时要显示的界面按钮 */
    fun showVoiceMode() {
        // Hides the typing controls without changing visibilityByType, so showNormalMode can later
        // restore them from their stored type visibility.
        voiceButton.visibility = GONE
        keyboardButton.visibility = VISIBLE
        emotionButton.visibility = GONE
        quickParentLayout.visibility = GONE
        quickPraiseButton.visibility = GONE

        holdToTalkText.visibility = VISIBLE
        textContent.visibility = GONE
    }
    
    /** 切换为语音输入状态 */
    fun setVoiceMode() {
        mode = RichInputDefaultViewMode.Voice
        applyMode(mode)
    }

    fun loadIcon(@StringRes iconFont: Int): IconDrawable? {
        // The icon is square, iconSize by iconSize pixels.
        val iconSize = ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_input_panel_icon_size)
        // getInputIconColor supplies the color list for the normal, pressed and disabled states.
        return ResourceIcons.createIconDrawable(context, iconFont, getInputIconColor(), iconSize, iconSize)
    }

    fun markEmotionIconSeen() {
        // Does nothing unless the new-arrival icon is showing. Otherwise it stores the current
        // icon version, so later refreshNewArrivalFlag calls, in this or new instances, read
        // false, and then redraws the button.
        if (!showNewArrivalIcon) {
            return
        }
        showNewArrivalIcon = false
        PreferenceUtils.putInt("pref_key_emotion_icon_version", ChatFeatureFlags.getEmotionIconVersion())
        refreshEmotionIcon()
    }

    fun init() {
        // With the config-layout flag on, inflateConfigLayout inflates and binds the default
        // config. Otherwise the fixed layout is inflated and each view is found by a fixed id,
        // with the same wiring bindClickListeners does for the config path.
        if (ChatFeatureFlags.isRichInputConfigLayoutEnabled()) {
            initWithDefaultConfig()
            return
        }
        LayoutInflater.from(context).inflate(RLayoutRes.dt_rich_input_default_view, this)
        orientation = HORIZONTAL
        
        // 更多按钮
        menuButton = findViewById(RIdRes.btn_menu)

        voiceButton = findViewById(RIdRes.btn_voice)
        keyboardButton = findViewById(RIdRes.btn_keyboard)
        emotionButton = findViewById(RIdRes.btn_emotion)
        emotionIcon = loadIcon(RStringRes.ding_icons_Emoji_L_outlined)
        emotionButton.setImageDrawable(emotionIcon)
        addAppButton = findViewById(RIdRes.btn_add_app)
        addAppIcon = loadIcon(RStringRes.ding_icons_AddWithcircle_L_outlined)
        addAppButton.setImageDrawable(addAppIcon)

        // 横向显示按钮数组
        val pairs = arrayOf(
            PairUtils.pairOf(RichInputViewType.Menu, menuButton),
            PairUtils.pairOf(RichInputViewType.Voice, voiceButton),
            PairUtils.pairOf(RichInputViewType.KeyBoard, keyboardButton),
            PairUtils.pairOf(RichInputViewType.Emotion, emotionButton),
            PairUtils.pairOf(RichInputViewType.AddApp, addAppButton),
        )
        val map = mapOf<RichInputViewType, View>(*pairs)
        viewsByType.putAll(map)
        // Tagging each view with its type lets onClick recover the type from the clicked view.
        map.forEach { (t, v) ->
            v.setOnClickListener(this)
            RichInputViewUtils.setViewType(v, t)
        }

        // 快速发送按钮
        quickParentLayout = findViewById(RIdRes.layout_quick_parent)
        // The quick-send views go into viewsByType so visibility and ban changes reach them, but
        // this class gives them no click listener.
        viewsByType[RichInputViewType.QuickParent] = quickParentLayout
        quickPraiseButton = findViewById(RIdRes.btn_quick_praise)
        viewsByType[RichInputViewType.QuickPraise] = quickPraiseButton
        quickCelebrateButton = findViewById(RIdRes.btn_quick_celebrate)
        viewsByType[RichInputViewType.QuickCelebrate] = quickCelebrateButton
        
        // 文字输入框
        textContentLayout = findViewById(RIdRes.layout_text_content)
        textContent = findViewById(RIdRes.tv_text_content)
        // With text V2, the hint and a pixel text size are taken from resources and replace the
        // layout's own values.
        if (textV2Enabled) {
            textContent.hint = ResourceUtils.getString(context, RStringRes.dt_rich_input_text_hint_default_v2)
            textContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_input_panel_default_text_size).toFloat())
        }
        // The text area is tagged DefaultText below, so its clicks reach onClick only after the
        // ban check in dispatchTextContentClick.
        textContentLayout.setOnClickListener { v -> dispatchTextContentClick(this, v) }
        holdToTalkText = findViewById(RIdRes.tv_hold_to_talk)
        RichInputViewUtils.setViewType(textContentLayout, RichInputViewType.DefaultText)

        // 禁言提示
        bannedText = findViewById(RIdRes.tv_banned)
        
        // A missing preference reads as 0, so any positive icon version turns on the new-arrival
        // icon for a first-time user.
        showNewArrivalIcon = ChatFeatureFlags.getEmotionIconVersion() > PreferenceUtils.getInt("pref_key_emotion_icon_version", 0)
    }

    fun bindViews(config: RichInputConfig) {
        // Every id in the config must exist in the inflated layout and name a view of the declared
        // type. The icons are loaded here and replace whatever the layout set.
        menuButton = findViewById(config.menuButtonId)
        voiceButton = findViewById(config.voiceButtonId)
        // 新版语音图标
        if (ChatFeatureFlags.isNewVoiceIconEnabled()) {
            voiceButton.text = ResourceUtils.getString(context, RStringRes.ding_icons_VoiceInputChat_L_outlined)
        }
        keyboardButton = findViewById(config.keyboardButtonId)
        emotionButton = findViewById(config.emotionButtonId)
        addAppButton = findViewById(config.addAppButtonId)
        quickParentLayout = findViewById(config.quickParentLayoutId)
        quickPraiseButton = findViewById(config.quickPraiseButtonId)
        quickCelebrateButton = findViewById(config.quickCelebrateButtonId)
        textContentLayout = findViewById(config.textContentLayoutId)
        textContent = findViewById(config.textContentViewId)
        holdToTalkText = findViewById(config.holdToTalkViewId)
        bannedText = findViewById(config.bannedTextViewId)
        emotionIcon = loadIcon(RStringRes.ding_icons_Emoji_L_outlined)
        emotionButton.setImageDrawable(emotionIcon)
        addAppIcon = loadIcon(RStringRes.ding_icons_AddWithcircle_L_outlined)
        addAppButton.setImageDrawable(addAppIcon)
    }

    override fun onClick(view: View?) {
        // The type comes from the tag set by RichInputViewUtils.setViewType, and untagged views
        // are ignored.
        val type = RichInputViewUtils.getViewType(view)
            ?: return

        // A menu click goes only to menuClickListener when one is set. Without one, it falls
        // through to richInputClickListener like any other type.
        if (type == RichInputViewType.Menu && menuClickListener != null) {
            menuClickListener?.onClick(view)
            return
        }

        // Text-area clicks are dropped in voice mode, where the text content is hidden behind
        // hold-to-talk.
        if (type == RichInputViewType.DefaultText && isVoiceMode()) {
            return
        }

        richInputClickListener?.onRichInputClick(type, view)
    }

    fun setOnRichInputClickListener(listener: OnRichInputClickListener?) {
        this.richInputClickListener = listener
    }

    fun showEmotionStaticIcon(view: ImageView) {
        val newArrivalRes = RDrawableRes.ic_emotion_new_arrival
        view.scaleType = ImageView.ScaleType.FIT_CENTER

        // While showNewArrivalIcon is true, the new-arrival drawable replaces the plain emotion
        // icon.
        if (showNewArrivalIcon) {
            view.setImageResource(newArrivalRes)
        } else {
            view.setImageDrawable(emotionIcon)
        }
    }

    fun showEmotionAnimatedIcon(view: ImageView) {
        if (animatedEmotionDrawable == null) {
            animatedEmotionDrawable = ResourceUtils.getDrawable(context, RDrawableRes.topic_gif)
        }

        view.setImageDrawable(animatedEmotionDrawable)
        // Only an AnimationDrawable is started; any other drawable is shown still.
        if (animatedEmotionDrawable is AnimationDrawable) {
            (animatedEmotionDrawable as AnimationDrawable).start()
        }
    }

    fun loadEmotionFromMediaId(view: ImageView, mediaIdString: String?): Boolean {
        // Returns false for a null or empty id, and also when parsing or URL conversion yields no
        // URL, so refreshEmotionIcon falls back to the built-in icons.
        if (mediaIdString.isNullOrEmpty()) {
            return false
        }

        val mediaId = mediaIdString
        var isAnimated = false
        var url: String? = null
        try {
            val mediaIdTokens = MediaIdUtils.parse(mediaId)
            isAnimated = (mediaIdTokens.mediaType == MediaType.IMAGE_GIF)
            // Any exception thrown here leaves url null, and the check below turns that into
            // false.
            url = MediaIdManagerWrapper.transferToHttpUrl(mediaId)
        } catch (ignored: Exception) {
        }

        if (url.isNullOrEmpty()) {
            return false
        }

        val iImageArtifact = Doraemon.getArtifact("IMAGE") as ImageMagician
        // The IMAGE artifact gets 1 when the media type is IMAGE_GIF and 0 otherwise.
        iImageArtifact.setImageDrawable(view, url, null, if (isAnimated) 1 else 0, false, false, null)
        return true
    }

    fun applyMode(mode: RichInputDefaultViewMode) {
        // Only Voice and Normal change the views; any other mode leaves them as they are.
        when (mode) {
            RichInputDefaultViewMode.Voice -> showVoiceMode()
            RichInputDefaultViewMode.Normal -> showNormalMode()
            else -> {}
        }
    }

    fun setAddAppDrawable(drawable: Drawable?) {
        // Null restores the default add-app icon loaded during binding.
        if (drawable != null) {
            addAppButton.setImageDrawable(drawable)
        } else {
            addAppButton.setImageDrawable(addAppIcon)
        }
    }

    fun setAddAppRedDotVisible(visible: Boolean) {
        val drawable = addAppButton.drawable

        // Only a RedDotDrawable currently on the button is updated; any other drawable is left
        // unchanged.
        if (drawable is RedDotDrawable) {
            drawable.setRedDotVisible(visible)
            addAppButton.setImageDrawable(drawable)
        }
    }

    fun hasEmotionIcon(): Boolean {
        // True once setEmotionIcon has stored a non-empty icon name or mediaId.
        val icon = emotionIconByType[RichInputViewType.Emotion]
        return !icon.isNullOrEmpty()
    }

    fun hasEmotionGifTips(): Boolean {
        return emotionHasGifTips
    }

    fun setEmotionHasGifTips(hasGifTips: Boolean) {
        // Redraws only when the value actually changes.
        if (emotionHasGifTips == hasGifTips) {
            return
        }
        emotionHasGifTips = hasGifTips
        refreshEmotionIcon()
    }

    fun hide() {
        visibility = GONE
    }

    fun getEmotionSizeDp(): Float {
        // Converts the emojicon size of the text view from pixels to dp.
        return ActivityUtils.pxToDp(context, textContent.emojiconSize)
    }

    fun isVoiceMode(): Boolean {
        return mode == RichInputDefaultViewMode.Voice
    }

    fun setBanedText(bannedText: String) {
        this.bannedText.text = bannedText
    }

    fun setMenuButtonOnClickListener(listener: View.OnClickListener?) {
        menuClickListener = listener
    }

    fun setText(text: CharSequence?) {
        textContent.text = text
    }

    fun setTextHint(hint: CharSequence?) {
        textContent.hint = hint
    }

    fun setEmotionIcon(iconNameOrMediaId: String?) {
        val type = RichInputViewType.Emotion
        // Redraws only on a change. For example, setting the same mediaId twice refreshes once,
        // and setting null after a mediaId falls back to the GIF or static icon.
        val old = emotionIconByType[type]
        emotionIconByType[type] = iconNameOrMediaId
        if (old != iconNameOrMediaId) {
            refreshEmotionIcon()
        }
    }

    /**
     * The hold-to-talk label always gets the listener. With text V2, the text area also gets a
     * TouchGestureListener built from two callbacks: one clicks textContentLayout, which reaches
     * onClick as DefaultText through the ban check, and one forwards the touch to the same
     * listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setHoldToTalkOnTouchListener(listener: View.OnTouchListener) {
        holdToTalkText.setOnTouchListener(listener)
        if (textV2Enabled) {
            val customTouchListener : (View?) -> Unit = {_ ->
                textContentLayout.performClick()
            }
            val gestureListener = TouchGestureListener(
                customTouchListener,
                { view, event -> listener.onTouch(view, event) }
            )
            textContent.setOnTouchListener(gestureListener)
        }
    }

    /**
     * Read-only accessors that expose the bound views under other names.
     */
    val keyboardBtn: View
        get() = keyboardButton

    val quickCelebrateView: ImageView
        get() = quickCelebrateButton

    val quickPraiseView: TextView
        get() = quickPraiseButton

    val voiceBtn: View
        get() = voiceButton

    fun initWithDefaultConfig() {
        // Inflates the layout of the current config, which is RichInputConfig.createDefault() when
        // init calls this.
        inflateConfigLayout()
    }

    fun refreshNewArrivalFlag() {
        // For example, an icon version of 1 with no stored preference gives true.
        showNewArrivalIcon = ChatFeatureFlags.getEmotionIconVersion() > PreferenceUtils.getInt("pref_key_emotion_icon_version", 0)
    }

    /**
     * Hides the button when its type is marked invisible or the bar is in voice mode. An invisible
     * type stops here, while in voice mode the image is still updated on the hidden button. The
     * image source is tried in order: a loadable mediaId, then the animated drawable when
     * emotionHasGifTips is set, then the static or new-arrival icon.
     */
    fun refreshEmotionIcon() {
        val type = RichInputViewType.Emotion
        val emotionView = emotionButton
        val visible = isTypeVisible(type)
        updateViewVisibility(type, visible && !isVoiceMode())
        if (!visible) {
            return
        }
        updateViewVisibility(type, !isVoiceMode())
        // 优先使用 mediaId 表情
        if (loadEmotionFromMediaId(emotionView, emotionIconByType[type])) {
            return
        }
        if (emotionHasGifTips) {
            showEmotionAnimatedIcon(emotionView)
        } else {
            showEmotionStaticIcon(emotionView)
        }
    }

    fun inflateConfigLayout() {
        val currentConfig = config

        val layoutId = currentConfig.layoutId
        LayoutInflater.from(context).inflate(layoutId, this)
        orientation = HORIZONTAL
        // Binding, click wiring and the new-arrival flag must come after inflation, because they
        // look up views among the newly added children.
        bindViews(currentConfig)

        bindClickListeners()
        refreshNewArrivalFlag()
    }

    fun setViewVisibility(view: View?, visible: Boolean) {
        // The quick parent layout goes through setQuickParentVisible and stays hidden in voice
        // mode. Any other view just gets VISIBLE or GONE, and a null view is skipped.
        if (view == quickParentLayout) {
            setQuickParentVisible(visible && mode != RichInputDefaultViewMode.Voice)
            return
        }
        view?.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    

    fun updateViewVisibility(viewType: RichInputViewType, visible: Boolean) {
        val view = viewsByType[viewType]
        // The request is ANDed with the stored type visibility, so a type hidden by setTypeVisible
        // cannot be shown here. For example, visible=true with visibilityByType[type]=false still
        // hides the view.
        val shouldShow = visible && isTypeVisible(viewType)
        setViewVisibility(view, shouldShow)
    }

    /** 设置某类按钮是否可见 */
    fun setTypeVisible(viewType: RichInputViewType, visible: Boolean) {
        // Only hiding takes effect at once. Setting true just records it, and the view comes back
        // on the next applyMode, refreshEmotionIcon or updateViewVisibility call.
        visibilityByType[viewType] = visible
        if (!visible) {
            updateViewVisibility(viewType, false)
        }
    }

    /**
     * No entry or true gives true; only an explicit false gives false.
     */
    fun isTypeVisible(viewType: RichInputViewType): Boolean {
        // 未设置则视为可见
        return visibilityByType[viewType] != false
    }

    fun bindClickListeners() {
        val pairs = arrayOf(
            PairUtils.pairOf(RichInputViewType.Menu, menuButton),
            PairUtils.pairOf(RichInputViewType.Voice, voiceButton),
            PairUtils.pairOf(RichInputViewType.KeyBoard, keyboardButton),
            PairUtils.pairOf(RichInputViewType.Emotion, emotionButton),
            PairUtils.pairOf(RichInputViewType.AddApp, addAppButton)
        )
        val map = mapOf<RichInputViewType, View>(*pairs)
        // Cleared first so that views from an earlier layout are dropped after setConfig rebuilds
        // the children.
        viewsByType.clear()
        viewsByType.putAll(map)
        map.forEach { (t, v) ->
            v.setOnClickListener(this)
            RichInputViewUtils.setViewType(v, t)
        }
        viewsByType[RichInputViewType.QuickParent] = quickParentLayout
        viewsByType[RichInputViewType.QuickPraise] = quickPraiseButton
        viewsByType[RichInputViewType.QuickCelebrate] = quickCelebrateButton

        // The text area stays out of viewsByType and reaches onClick through
        // dispatchTextLayoutClick, which drops clicks while banned.
        textContentLayout.setOnClickListener { v -> dispatchTextLayoutClick(this, v) }
        RichInputViewUtils.setViewType(textContentLayout, RichInputViewType.DefaultText)
    }
    
    companion object {
        /**
         * Drops clicks while banned; otherwise it hands the view to onClick, which checks voice
         * mode and routes by type.
         */
        @JvmStatic
        fun dispatchTextContentClick(view: RichInputDefaultView, v: View) {
            if (view.banned) {
                return
            }
            view.onClick(v)
        }

        
        /**
         * Used by the config-layout path, with the same ban check as dispatchTextContentClick.
         */
        @JvmStatic
        fun dispatchTextLayoutClick(view: RichInputDefaultView, v: View) {
            if (view.banned) {
                return
            }
            view.onClick(v)
        }
        
    }
}
