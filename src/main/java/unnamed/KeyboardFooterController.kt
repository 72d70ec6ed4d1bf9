/*
 * The add-app panel of the input footer, built from views the host supplies. setViews replaces the
 * stored list and then calls the base class's clear(); createView stacks the stored views
 * vertically in a new LinearLayout, and onKeyboardHeightChanged sets that built view's height to
 * the keyboard's.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/** The add-app panel of the footer: the views the host set, at the keyboard's height. */
class KeyboardFooterController(
    toolbar: RichEditToolbar,
    footerMap: MutableMap<RichEditButtonTypeEnum, InputFooterController>
) : InputFooterController(toolbar, RichEditButtonTypeEnum.ADD_APP, footerMap) {
    private val views: MutableList<View> = ArrayList()

    fun setViews(list: List<View?>?) {
        views.clear()
        // A null list leaves the panel empty, and null entries are dropped.
        list?.let { views.addAll(it.filterNotNull()) }
        clear()
    }

    override fun createView(container: ViewGroup): View {
        val layout = LinearLayout(container.context)
        layout.orientation = LinearLayout.VERTICAL
        for (view in views) {
            (view.parent as? ViewGroup)?.removeView(view)
            layout.addView(view)
        }
        return layout
    }

    fun onKeyboardHeightChanged(height: Int) {
        // Before the content view exists or has layout params, the call changes nothing.
        val view = contentView ?: return
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
