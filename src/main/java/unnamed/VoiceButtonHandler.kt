/*
 * Builds the VOICE footer panel of the rich-edit toolbar as a centred TextView, labelled from
 * RCommonRes, whose touches go to the listener the host supplies.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/** The hold-to-talk panel of the footer: its press area hands touches to the host's listener. */
class VoiceButtonHandler(
    toolbar: RichEditToolbar,
    footerMap: MutableMap<RichEditButtonTypeEnum, InputFooterController>
) : InputFooterController(toolbar, RichEditButtonTypeEnum.VOICE, footerMap) {
    private var touchListener: View.OnTouchListener? = null

    fun setTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
        // When contentView is still null, only the field is set, and createView attaches the
        // stored listener when it builds the view, so either call order ends with it attached.
        contentView?.setOnTouchListener(listener)
    }

    override fun createView(container: ViewGroup): View {
        val view = TextView(container.context)
        view.setText(RCommonRes.dt_rich_edit_button_voice)
        view.gravity = android.view.Gravity.CENTER
        view.setOnTouchListener(touchListener)
        return view
    }
}
