package unnamed

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyInfo
import com.alibaba.wukong.im.Message

/** A reply of the chat input: the replied message, shown in the panel's quote as its preview. */
class ChatMarkdownReplyInfo(
    val activity: DingtalkBaseActivity,
    replyMessage: Message,
    val previewContent: CharSequence?,
    val senderNick: String?,
    panel: RichInputPanel
) : MarkdownReplyInfo(replyMessage) {
    init {
        panel.setQuoteText(previewContent)
    }
}
