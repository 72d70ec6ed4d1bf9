package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/** The AI-reply panel of the footer: an empty frame the host fills with its replies. */
class AIReplyFooterController(
    toolbar: RichEditToolbar,
    footerMap: MutableMap<RichEditButtonTypeEnum, InputFooterController>
) : InputFooterController(toolbar, RichEditButtonTypeEnum.AI_REPLY, footerMap) {
    override fun createView(container: ViewGroup): View = FrameLayout(container.context)

    fun getView(): FrameLayout? = contentView as? FrameLayout
}
