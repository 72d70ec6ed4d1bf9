/*
 * A full-screen rich text input panel. In floating mode, which is the default, the content sits in
 * a bottom sheet that slides in and out over a half-transparent backdrop. In non-floating mode the
 * panel only switches its own visibility. The mIsFloat flag is read from XML in onInit, and
 * onViewInflated uses it to choose backgrounds, whether the collapse button shows, the top margin
 * and whether a BottomSheetBehavior exists. showPanel expands the sheet; hide drives it to hidden,
 * and the STATE_HIDDEN callback finishes the teardown and reports a Collapse click. The flags
 * mIsHiding and mShouldHide are shared by hide, showPanel and the sheet callback.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.ActivityHooks
import unnamed.ActivityUtils
import unnamed.Logger4
import unnamed.RColorRes
import unnamed.RDimenRes
import unnamed.RDrawableRes
import unnamed.RIdRes
import unnamed.RLayoutRes
import unnamed.RStyleableRes
import unnamed.ResourceUtils
import unnamed.RichInputViewUtils

/**
 * 富文本编辑框面板，占满全屏
 */
class RichInputFullPanel : BaseRichInputPanel, View.OnClickListener {

    private lateinit var rootView: View

    /**
     * 顶部view
     */
    private lateinit var mTopView: View

    /**
     * 扩展面板
     */
    private lateinit var mExtendView: ViewGroup

    /**
     * 编辑区域
     */
    private lateinit var mEditView: View

    private lateinit var mBtnCollapse: View
    private lateinit var mAIView: RichInputAIView

    /**
     * Backdrop colour loaded in onViewInflated; while the sheet moves, its alpha is scaled by the
     * slide offset, so at offset 0.5 an alpha A becomes A times 0.5 while red, green and blue stay
     * the same.
     */
    private var mHalfTransparentColor: Int = 0


    /**
     * Appending hashCode lets log lines from several panel instances be told apart.
     */
    private fun getLogTag(): String {
        return "RichInputFullPanel_${hashCode()}"
    }


    /**
     * Every constructor sets the state to ActiveFullScreen after the base constructor has run.
     */
    constructor(context: Context) : super(context) {
        mRichInputState = RichInputState.ActiveFullScreen
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mRichInputState = RichInputState.ActiveFullScreen
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mRichInputState = RichInputState.ActiveFullScreen
    }

    override fun getRichEditText(): RichEditText = super.getRichEditText()

    /**
     * When the reported status bar height is 0 or less, a fixed dimension resource is used
     * instead.
     */
    private val statusBarHeight: Int
        get() {
            val statusBarHeight = ActivityUtils.getStatusBarHeight(ActivityUtils.getActivity(context))
            return if (statusBarHeight <= 0) ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_input_full_panel_margin_top) else statusBarHeight
        }

    /**
     * Runs the base hide logic and then forces GONE directly, with no sheet animation.
     */
    override fun hidePanel(flag: Boolean) {
        super.hidePanel(flag)
        super.setVisibility(View.GONE)
    }

    /**
     * Last step of hiding: runs the base hide, then clears mIsHiding so later slide events stop
     * fading the backdrop, then removes the expand listener. Non-floating hide calls it directly;
     * in floating mode the STATE_HIDDEN callback calls it.
     */
    fun hideAndUnregister() {
        super.hide()
        mIsHiding = false
        unregisterExpandEditListener(mExpandEditListener)
    }

    /**
     * Only the floating panel paints the backdrop; a non-floating panel's background is left as it
     * is.
     */
    fun updateBackgroundColor() {
        if (!mIsFloat) {
            return
        }
        setBackgroundColor(mHalfTransparentColor)
    }

    /**
     * True from a programmatic hide until the sheet reaches hidden, so that onSlide fades the
     * backdrop even though the user is not dragging.
     */
    private var mIsHiding = false

    /**
     * Set by onSlide when a drag is below 70% of the expanded offset; read when the sheet starts
     * settling, to turn that release into a hide.
     */
    private var mShouldHide = false

    private lateinit var mBottomSheet: LinearLayout
    private var mBottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        fitsSystemWindows = false
        rootView = view
        mHalfTransparentColor = ResourceUtils.getColor(context, RColorRes.dt_rich_input_full_panel_half_transparent)
        updateBackgroundColor()
        mTopView = findViewById(RIdRes.top_view)

        mExtendView = findViewById(RIdRes.extend_view)
        mEditView = findViewById(RIdRes.edit_view)
        // Only the floating layout gives the edit area its own drawable.
        if (!mIsFloat) {
            mEditView.background = null
        } else {
            mEditView.setBackgroundResource(RDrawableRes.dt_bg_rich_input_edit_view_v8)
        }

        mQuoteView = findViewById(RIdRes.quote_view)
        mQuoteView.setOnRichInputClickListener(this)


        mBtnCollapse = findViewById(RIdRes.btn_collapse)
        mBtnCollapse.setOnClickListener(this)
        mBtnCollapse.visibility = if (!mIsFloat) View.GONE else View.VISIBLE
        RichInputViewUtils.setViewType(mBtnCollapse, RichInputViewType.Collapse)

        mAIView = findViewById(RIdRes.btn_ai)
        mAIView.setOnClickListener(this)
        RichInputViewUtils.setViewType(mAIView, RichInputViewType.AI_REPLY)


        val richEditText: RichEditText = findViewById(RIdRes.rich_edit_text)
        val richEditToolbar: RichEditToolbar = findViewById(RIdRes.rich_input_edit_toolbar)
        initController(richEditText, richEditToolbar, true)


        applyTopMargin()

        mBottomSheet = findViewById<LinearLayout>(RIdRes.bottom_sheet)
        val layoutParams = mBottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // The behavior exists only in floating mode; when it is null, every ?. call on it below
        // does nothing and the sheet stays laid out statically.
        mBottomSheetBehavior = if (mIsFloat) BottomSheetBehavior() else null
        layoutParams.behavior = mBottomSheetBehavior
        mBottomSheet.layoutParams = layoutParams
        // The sheet starts hidden until showPanel posts STATE_EXPANDED; skipCollapsed means it
        // moves between expanded and hidden without stopping at collapsed.
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        mBottomSheetBehavior?.isHideable = true
        mBottomSheetBehavior?.skipCollapsed = true
        mBottomSheetBehavior?.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val isDragging = mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_DRAGGING
                // Offsets below 0 are clamped to 0 and offsets above 1 to 1, so the alpha scale
                // stays within 0..1.
                val correctedSlideOffset = when {
                    slideOffset < 0f -> 0f
                    slideOffset > 1f -> 1f
                    else -> slideOffset
                }
                // Example: dragging down to offset 0.6 sets the flag; dragging back up to 0.8
                // clears it again.
                mShouldHide = isDragging && correctedSlideOffset < 0.7f
                Logger4.d(getLogTag(), "bottomSheet onSlide, slideOffset = $slideOffset, ",
                        "dragging = $isDragging, ", "percent = $correctedSlideOffset")
                // A sheet settling back up after a release does not change the backdrop here;
                // STATE_EXPANDED then restores the full colour.
                if (isDragging || mIsHiding) {
                    val alpha = Color.alpha(mHalfTransparentColor)
                    val red = Color.red(mHalfTransparentColor)
                    val green = Color.green(mHalfTransparentColor)
                    val blue = Color.blue(mHalfTransparentColor)
                    setBackgroundColor(
                        Color.argb(
                            (alpha * correctedSlideOffset).toInt(), red,
                            green, blue
                        )
                    )
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger4.d(
                    getLogTag(),
                    "bottomSheet onStateChanged, newState = $newState, mShouldHide = $mShouldHide",
                )
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        updateBackgroundColor()
                    }
                    // Once fully hidden, the panel tears down and tells the listener as if the
                    // collapse button had been clicked, passing mBtnCollapse as the view.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        hideAndUnregister()
                        mOnRichInputClickListener?.onRichInputClick(
                            RichInputViewType.Collapse,
                            mBtnCollapse
                        )
                    }
                    // On a release below the threshold, hide sets mIsHiding and targets
                    // STATE_HIDDEN, so the sheet keeps going down and the backdrop fades with it.
                    BottomSheetBehavior.STATE_SETTLING -> {
                        if (mShouldHide) {
                            hide()
                        }
                    }
                }
            }
        })
    }

    /**
     * Replaces whatever the extension area held; a null view leaves it empty and GONE.
     */
    fun setExtendView(view: View?, layoutParams: ViewGroup.LayoutParams?) {
        mExtendView.removeAllViews()
        if (view == null) {
            mExtendView.visibility = View.GONE
        } else {
            mExtendView.visibility = View.VISIBLE
            mExtendView.addView(view, layoutParams)
        }
    }


    /**
     * Moves the top view below the status bar, in floating mode only; layout params that are not
     * MarginLayoutParams are left unchanged.
     */
    private fun applyTopMargin() {
        if (!mIsFloat) {
            return
        }
        val marginLayoutParams: ViewGroup.MarginLayoutParams = mTopView.layoutParams as? ViewGroup.MarginLayoutParams
                ?: return
        marginLayoutParams.topMargin = statusBarHeight
        mTopView.layoutParams = marginLayoutParams
    }

    /**
     * When an attribute is missing, floating defaults to true and hiding the footer on keyboard
     * show defaults to false; the typed array is recycled even if reading fails.
     */
    override fun onInit(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, RStyleableRes.RichInputFullPanel)
        try {
            mIsFloat = typedArray.getBoolean(RStyleableRes.RichInputFullPanel_richinput_float, true)
            mHideFooterOnKeyboardShow = typedArray.getBoolean(RStyleableRes.RichInputFullPanel_richinput_hideFooterOnKeyboardShow, false)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * A non-floating panel hides at once; a floating one only starts the sheet animation, and the
     * real teardown waits for the STATE_HIDDEN callback.
     */
    override fun hide() {
        if (!mIsFloat) {
            hideAndUnregister()
        } else {
            mIsHiding = true
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Views with no registered type are ignored. A Collapse click is handed to the listener if one
     * is set; otherwise the panel hides itself. All other types are only forwarded.
     */
    override fun onClick(view: View?) {
        val type = RichInputViewUtils.getViewType(view) ?: return
        when (type) {
            RichInputViewType.Collapse -> {

                val onRichInputClick = mOnRichInputClickListener
                if (onRichInputClick != null) {
                    onRichInputClick.onRichInputClick(type, view)
                } else {
                    hide()
                }
            }
            else -> {
                mOnRichInputClickListener?.onRichInputClick(type, view)

            }
        }
    }

    /**
     * After a configuration change, a visible panel takes input focus again and rebuilds its
     * footer only while the keyboard is up.
     */
    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        if (isVisible) {
            requestInputFocus()
            if (isKeyboardShowing) {
                updateInputFooter()
            }
        }
    }

    /**
     * Checked in order: interception first, then a showing footer, which stays because it takes
     * the keyboard's place; otherwise a visible toolbar has its footer hidden. Every path ends in
     * handleKeyboardHide.
     */
    override fun onKeyboardHide() {
        Logger4.d(getLogTag(), "onKeyboardHide")
        if (shouldInterceptKeyboard(false)) {
            Logger4.d(getLogTag(), "onKeyboardHide, interceptKeyboard")
            handleKeyboardHide()
            return
        }
        if (isFooterShowing) {
            Logger4.d("RichInputPanel", "onKeyboardHide, input footer showing")
            handleKeyboardHide()
            return
        }
        if (isToolbarVisible) {
            Logger4.d(getLogTag(), "canHideWithKeyboard")
            hideInputFooter()
        }
        handleKeyboardHide()

    }


    /**
     * An intercepted show skips the footer update, the input-shown notification and the toolbar
     * refresh, but still reaches handleKeyboardShow.
     */
    override fun onKeyboardShow() {
        Logger4.d(getLogTag(), "onKeyboardShow")
        if (shouldInterceptKeyboard(true)) {
            Logger4.d(getLogTag(), "onKeyboardShow interceptKeyboard")
            handleKeyboardShow()
            return
        }
        updateInputFooter()
        ActivityHooks.notifyInputShown(context)
        refreshToolbar()
        handleKeyboardShow()
    }

    override fun showEditTextKeyboard(delay: Long) {
        postKeyboardShow(delay)
    }

    /**
     * Activation asks for the keyboard after a 500 ms delay through postKeyboardShow.
     */
    override fun onActivate() {
        super.onActivate()
        showEditTextKeyboard(500)
    }

    override val layoutId: Int
        get() = RLayoutRes.dt_rich_input_full_panel
    override fun getAIView(): RichInputAIView = mAIView

    /**
     * Both hide flags are reset so that a stale drag or hide cannot fade or close the newly shown
     * panel. Expansion is posted, so it runs after this call returns.
     */
    override fun showPanel(withKeyboard: Boolean) {
        super.showPanel(withKeyboard)
        updateBackgroundColor()
        mShouldHide = false
        mIsHiding = false
        ActivityHooks.notifyInputShown(context)
        requestInputFocus()
        updateInputFooter()
        if (withKeyboard) {
            showSoftKeyboard()
        }

        post {
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    // 消费所有触摸事件
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches that no child handles stop here, so taps on the backdrop never reach the views
        // underneath, and they do not close the panel either.
        return true
    }

}
