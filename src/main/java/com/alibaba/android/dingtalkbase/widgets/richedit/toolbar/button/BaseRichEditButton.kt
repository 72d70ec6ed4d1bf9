/*
 * Base for square rich-edit toolbar buttons drawn from an icon-font glyph, an optional second
 * glyph or an image, plus a red-dot badge. Every constructor calls initView, which inflates the
 * shared layout, finds the child views and fills them from the overridable hooks getIcon,
 * getIconPart, getIconColor, getIconBackground and getImage, then calls onViewInitialized last.
 * setSelected reports the change to the registered listener and redraws the main glyph, preferring
 * an icon stored by setIcon over getIcon(). Every method first asks InstrumentAPI.support whether
 * the companion flag takes the call, and if so dispatches it and skips the body.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonSelectedListener
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import unnamed.ActivityUtils
import unnamed.RColorRes
import unnamed.RDimenRes
import unnamed.RDrawableRes
import unnamed.RIdRes
import unnamed.RLayoutRes
import unnamed.ResourceUtils

abstract class BaseRichEditButton : RelativeLayout {

    /**
     * These lateinit views are assigned only in initView, so reading one before the constructor's
     * initView call has finished throws UninitializedPropertyAccessException.
     */
    lateinit var mIconFont: DtIconFontTextView
    lateinit var mIconFontPart: DtIconFontTextView
    lateinit var mImage: ImageView
    lateinit var mRedDot: View
    // Icon set through setIcon; takes precedence over getIcon() when not null
    @JvmField var icon: Int? = null
    /**
     * Told by setSelected about each new state; while null, nobody is notified.
     */
    @JvmField var selectedListener: OnRichEditButtonSelectedListener? = null

    /**
     * Each subclass names its kind here; this class itself never reads it.
     */
    abstract val type: RichEditButtonTypeEnum
    /**
     * Read once, in initView, as the button's contentDescription; a later change is not applied,
     * and the default null leaves it empty.
     */
    open val description: CharSequence?
        get() = if (InstrumentAPI.support(`$surgeonFlag`, "-1789469894")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1789469894", arrayOf<Any>(this)) as CharSequence?
        } else null

    /**
     * Glyph resource for mIconFont; null leaves the inflated text untouched in both initView and
     * setSelected.
     */
    abstract fun getIcon(): Int?
    open fun getIconBackground(): Int {
        return if (InstrumentAPI.support(`$surgeonFlag`, "587921306")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("587921306", arrayOf<Any>(this)) as Int
        } else 0
    }
    /**
     * When non-null, initView puts this glyph in mIconFontPart and makes that view visible;
     * otherwise it keeps its inflated visibility.
     */
    open fun getIconPart(): Int? {
        return if (InstrumentAPI.support(`$surgeonFlag`, "-1708752535")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1708752535", arrayOf<Any>(this)) as Int?
        } else null
    }

    /**
     * A non-null drawable replaces the font glyph: initView hides mIconFont and shows mImage with
     * this resource.
     */
    open fun getImage(): Int? {
        return if (InstrumentAPI.support(`$surgeonFlag`, "-723167000")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-723167000", arrayOf<Any>(this)) as Int?
        } else null
    }

    open fun getIconColor(): Int {
        return if (InstrumentAPI.support(`$surgeonFlag`, "-1747873531")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1747873531", arrayOf<Any>(this)) as Int
        } else ResourceUtils.getColor(context, RColorRes.ui_common_level1_base_color)
    }

    /**
     * Hook run last in initView, after every child view is found and filled; the default does
     * nothing.
     */
    open fun onViewInitialized() {
        if (InstrumentAPI.support(`$surgeonFlag`, "856076037")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("856076037", arrayOf<Any>(this))
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    /**
     * Runs from the base constructor, so subclass overrides of the hooks are called before the
     * subclass's own property initializers have run and must not rely on them.
     */
    fun initView() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1341221066")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1341221066", arrayOf(this))
        } else {
            // Views are looked up right after inflation, and mImage is found before getImage()
            // decides whether it replaces the font glyph.
            setBackgroundResource(RDrawableRes.dt_bg_rich_edit_button)
            contentDescription = description
            LayoutInflater.from(context).inflate(RLayoutRes.dt_rich_edit_button, this)
            mIconFont = findViewById(RIdRes.iconfont)
            mIconFontPart = findViewById(RIdRes.iconfont_part)
            mRedDot = findViewById(RIdRes.red_dot)
            getIcon()?.let {
                mIconFont.setText(it)
            }
            getIconPart()?.let {
                mIconFontPart.setText(it)
                mIconFontPart.visibility = VISIBLE
            }
            mIconFont.setTextColor(getIconColor())
            mIconFont.setBackgroundResource(getIconBackground())
            mImage = findViewById(RIdRes.button_image)
            // For example, a subclass returning both an icon and an image ends with the glyph
            // hidden and only the image shown.
            getImage()?.let {
                mIconFont.visibility = GONE
                mImage.setImageResource(it)
                mImage.visibility = VISIBLE
            }
            onViewInitialized()
        }
    }

    /**
     * The listener hears every call, including one repeating the current state; the glyph is then
     * reset from icon or getIcon(), so a choice made through setIcon is kept across selection
     * changes.
     */
    override fun setSelected(isSelected: Boolean) {
        if (InstrumentAPI.support(`$surgeonFlag`, "696719981")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("696719981", arrayOf(this, isSelected))
        } else {
            super.setSelected(isSelected)
            selectedListener?.onButtonSelected(this, isSelected)
            // Copied into a local so the null check smart-casts, since icon is a mutable property.
            val currentIcon = icon
            if (currentIcon == null) {
                getIcon()?.let {
                    mIconFont.setText(it)
                }
            } else {
                mIconFont.setText(currentIcon)
            }
        }
    }

    /**
     * The default allows every selection; nothing in this class calls it.
     */
    open fun canSelect(isSelected: Boolean): Boolean {
        return if (InstrumentAPI.support(`$surgeonFlag`, "-1201782053")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1201782053", arrayOf<Any>(this, isSelected)) as Boolean
        } else true
    }

    override fun setEnabled(enabled: Boolean) {
        if (InstrumentAPI.support(`$surgeonFlag`, "176646925")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("176646925", arrayOf(this, enabled))
        } else {
            // A disabled button is drawn at 30% opacity, and enabling it restores full opacity.
            alpha = if (enabled) 1.0f else 0.3f
            super.setEnabled(enabled)
        }
    }

    fun setTextColor(color: Int) {
        if (InstrumentAPI.support(`$surgeonFlag`, "973007985")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("973007985", arrayOf(this, color))
        } else {
            mIconFont.setTextColor(color)
        }
    }

    fun setTextSize(size: Int) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1265053361")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1265053361", arrayOf(this, size))
        } else {
            // size is read as dp, so 16 becomes 16dp.
            mIconFont.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        }
    }

    /**
     * Storing the glyph in icon makes later setSelected calls keep it instead of falling back to
     * getIcon(); this method cannot clear it back to null.
     */
    fun setIcon(icon: Int) {
        if (InstrumentAPI.support(`$surgeonFlag`, "474261242")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("474261242", arrayOf(this, icon))
        } else {
            mIconFont.setText(icon)
            this.icon = icon
        }
    }

    fun setOnRichEditButtonSelectedListener(listener: OnRichEditButtonSelectedListener?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-505892709")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-505892709", arrayOf(this, listener))
        } else {
            selectedListener = listener
        }
    }

    fun setRedDotVisible(isVisible: Boolean) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1083768806")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1083768806", arrayOf(this, isVisible))
        } else {
            // GONE also removes the dot from layout, not just from view.
            mRedDot.visibility = if (isVisible) VISIBLE else GONE
        }
    }

    /**
     * Builds LinearLayout params for one button: a square of dt_rich_edit_button_size pixels with
     * 12dp left and right margins and 8dp top and bottom margins.
     */
    class LayoutParamsFactory {
        fun createLayoutParams(context: Context): ViewGroup.LayoutParams {
            return if (InstrumentAPI.support(`$surgeonFlag`, "-369941801")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-369941801", arrayOf<Any>(this, context)) as ViewGroup.LayoutParams
            } else {
                val size = ResourceUtils.getDimensionPixelSize(context, RDimenRes.dt_rich_edit_button_size)
                val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(size, size)
                val margin8 = ActivityUtils.dipToPixel(context, 8f)
                val margin12 = ActivityUtils.dipToPixel(context, 12f)
                params.setMargins(margin12, margin8, margin12, margin8)
                params
            }
        }

        companion object {
            /**
             * The nested class has its own flag, separate from the outer class's.
             */
            @Transient private var `$surgeonFlag`: ISurgeon? = null
        }
    }

    companion object {
        @Transient private var `$surgeonFlag`: ISurgeon? = null
        @JvmField val layoutFactory = LayoutParamsFactory()

        @JvmStatic
        fun createLayoutParams(context: Context): ViewGroup.LayoutParams = layoutFactory.createLayoutParams(context)
    }
}
