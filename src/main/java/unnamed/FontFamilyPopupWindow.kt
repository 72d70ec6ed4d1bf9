/*
 * Defines a rich-edit toolbar popup that shows a FontFamilyView for picking a font. Picking an
 * item forwards it to the listener passed to the constructor and then closes the popup.
 * fontFamilyView exists only after onCreateContentView has run, so setFontFamily must not be
 * called before the content view is created.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.popup.RichEditPopupWindow
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.popup.fontfamilypicker.FontFamilyView
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.popup.fontfamilypicker.OnFontSelectedListener

/**
 * 字体选择弹窗
 */
class FontFamilyPopupWindow(context: Context, private val fontSelectedListener: OnFontSelectedListener) :
    RichEditPopupWindow(context) {

    /**
     * This field is lateinit, so reading it before onCreateContentView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fontFamilyView: FontFamilyView

    /**
     * Applies the popup style and height mode once, at construction.
     */
    init {
        init()
    }

    fun init() {
        setPopupStyle(3)
        setHeightMode(1)
    }

    override fun onCreateContentView(parent: ViewGroup): View {
        val onFontSelectedListener = object : OnFontSelectedListener {
            // The selection reaches the caller's listener first, and only then is the popup
            // dismissed.
            override fun onItemSelected(item: FontFamilyItem?) {
                fontSelectedListener.onItemSelected(item)
                dismissPopup()
            }
        }
        fontFamilyView = FontFamilyView(mContext, null, 0, onFontSelectedListener)
        return fontFamilyView
    }

    fun setFontFamily(item: FontFamilyItem?) {
        fontFamilyView.setFontFamily(item)
    }
}
