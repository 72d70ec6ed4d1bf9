/*
 * Swaps the rich-edit toolbar's main row for a row of text-style buttons and back. show rebuilds
 * that row each time, hides the main row and the sticky buttons, and records each sticky button's
 * visibility; hide restores those values, clears the record and swaps the rows back. Both
 * directions end by calling onSubToolbarChanged on the toolbar.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.IRichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.LiteralButtonListenerDelegate
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditSubButtonClose

/**
 * The text-style row: a close button, then the toolbar's own style buttons (bold, italic,
 * strikethrough, lists, indentation); while it shows, the main row and the sticky buttons are
 * hidden. Taps on the style buttons go to the delegate.
 */
class LiteralSubToolbarImpl(
    private val context: Context,
    private val toolbar: IRichEditToolbar,
    private val toolbarLayout: HorizontalScrollView,
    private val stickyButtons: List<BaseRichEditButton>,
    private val subToolbarLayout: HorizontalScrollView,
    private val subToolbarContainer: LinearLayout,
    private val delegate: LiteralButtonListenerDelegate
) : LiteralSubToolbar {
    /**
     * Visibility each sticky button had when show hid it, keyed by button; hide replays it and
     * then empties it.
     */
    private val stickyVisibility: MutableMap<BaseRichEditButton, Int> = HashMap()

    override fun show() {
        // Clearing first stops repeated show calls from stacking a second close button and a
        // second set of style buttons.
        subToolbarContainer.removeAllViews()
        val params = BaseRichEditButton.layoutFactory.createLayoutParams(context)
        val close = RichEditSubButtonClose(context)
        close.setOnClickListener { hide() }
        subToolbarContainer.addView(close, params)
        for (type in LITERAL_TYPES) {
            // A type the delegate has no button for is skipped, so the row may hold fewer than
            // seven style buttons.
            val btn = delegate.buttonOf(type) ?: continue
            (btn.parent as? ViewGroup)?.removeView(btn)
            btn.visibility = View.VISIBLE
            btn.setOnClickListener { delegate.onButtonClick(btn) }
            subToolbarContainer.addView(btn, BaseRichEditButton.layoutFactory.createLayoutParams(context))
        }
        for (btn in stickyButtons) {
            stickyVisibility[btn] = btn.visibility
            btn.visibility = View.GONE
        }
        toolbarLayout.visibility = View.GONE
        subToolbarLayout.visibility = View.VISIBLE
        toolbar.onSubToolbarChanged(true)
    }

    override fun hide() {
        // A second hide, such as a close tap after hide, returns here, so the toolbar is not told
        // twice.
        if (!isShowing()) {
            return
        }
        subToolbarLayout.visibility = View.GONE
        toolbarLayout.visibility = View.VISIBLE
        for ((btn, visibility) in stickyVisibility) {
            btn.visibility = visibility
        }
        stickyVisibility.clear()
        toolbar.onSubToolbarChanged(false)
    }

    override fun isShowing(): Boolean = subToolbarLayout.visibility == View.VISIBLE

    companion object {
        private val LITERAL_TYPES = listOf(
            RichEditButtonTypeEnum.BOLD,
            RichEditButtonTypeEnum.ITALIC,
            RichEditButtonTypeEnum.STRIKE_THROUGH,
            RichEditButtonTypeEnum.BULLET,
            RichEditButtonTypeEnum.NUMBER,
            RichEditButtonTypeEnum.INDENT,
            RichEditButtonTypeEnum.OUTDENT
        )
    }
}
