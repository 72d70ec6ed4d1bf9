/*
 * A footer panel controller for the rich-edit toolbar that lays out a none-bullet view and a
 * numbered-bullet view side by side, and keeps an optional EmotionHandler for whoever sets it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.view.NoneBulletView
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.view.NumberBulletView
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler

/** The list-style panel of the footer (bulleted or numbered): "no list" and the style's preview. */
class BulletNumberController(
    toolbar: RichEditToolbar,
    type: RichEditButtonTypeEnum,
    footerMap: MutableMap<RichEditButtonTypeEnum, InputFooterController>
) : InputFooterController(toolbar, type, footerMap) {
    /**
     * Only stored and returned here; null until setHandler is called.
     */
    private var handler: EmotionHandler? = null

    fun setHandler(handler: EmotionHandler?) {
        this.handler = handler
    }

    fun getHandler(): EmotionHandler? = handler

    override fun createView(container: ViewGroup): View {
        val layout = LinearLayout(container.context)
        layout.orientation = LinearLayout.HORIZONTAL
        // Width 0 with weight 1 makes the two views share the row's width equally.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        layout.addView(NoneBulletView(container.context), params)
        // A copy of the params is used so each child gets its own LayoutParams object rather than
        // sharing one.
        layout.addView(NumberBulletView(container.context), LinearLayout.LayoutParams(params))
        return layout
    }
}
