/*
 * Registers this controller under the VOICE_MIX button type in the footer map it shares with the
 * other footer controllers, and builds a VoiceInputPanel as its content.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel

/** The voice-to-text panel of the footer (the VOICE_MIX kind). */
class VoiceToTextController(
    toolbar: RichEditToolbar,
    footerMap: MutableMap<RichEditButtonTypeEnum, InputFooterController>
) : InputFooterController(toolbar, RichEditButtonTypeEnum.VOICE_MIX, footerMap) {
    override fun createView(container: ViewGroup): View = VoiceInputPanel(container.context)

    /**
     * Null when no content view exists yet or it is not a VoiceInputPanel, since the cast is a
     * safe one.
     */
    fun getFooterView(): VoiceInputPanel? = contentView as? VoiceInputPanel
}
