package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/**
 * One panel of the rich toolbar's footer (the place the keyboard takes): registered in the footer
 * map under its button kind, it puts its view in the footer container when shown, hiding the
 * others and deselecting their buttons, and tells the toolbar's footer listeners.
 */
abstract class InputFooterController(
    protected val toolbar: RichEditToolbar,
    protected val type: RichEditButtonTypeEnum,
    protected val footerMap: MutableMap<RichEditButtonTypeEnum, InputFooterController>
) {
    protected var contentView: View? = null

    init {
        footerMap[type] = this
    }

    protected abstract fun createView(container: ViewGroup): View

    protected fun container(): FrameLayout = toolbar.findViewById(RIdRes.input_footer_container)

    open fun show() {
        val container = container()
        for (other in footerMap.values) {
            if (other !== this) {
                toolbar.resetButtonState(other.type)
            }
        }
        var view = contentView
        if (view == null) {
            view = createView(container)
            contentView = view
            container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            toolbar.getInputFooterListeners().forEach { it.onInitView(view, type) }
        }
        view.visibility = View.VISIBLE
        toolbar.showInputFooterView()
        toolbar.getInputFooterListeners().forEach { it.onShow(type) }
    }

    open fun reset() {
        val view = contentView ?: return
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
            toolbar.getInputFooterListeners().forEach { it.onHide(type) }
        }
    }

    open fun isShowing(): Boolean = contentView?.visibility == View.VISIBLE

    /** Takes the panel's view out of the footer; the next show makes it again. */
    open fun clear() {
        val view = contentView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        contentView = null
    }
}
