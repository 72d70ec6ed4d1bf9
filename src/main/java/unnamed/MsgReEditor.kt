package unnamed

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.alibaba.android.dingtalkim.chat.input.reedit.IMsgReEditorHost
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * Puts a sent plain message back into the chat input: its text, with the people and roles it
 * @-mentioned handed to the input's mention maps.
 */
class MsgReEditor(private val host: IMsgReEditorHost, private val appendText: (CharSequence?) -> Unit) {

    /** The text with each "@name" of the mention maps marked; null for no text. */
    fun parseAtText(text: String?, atUidMap: Map<Long, String>?, atRoleIdMap: Map<Long, String>?): SpannableString? {
        text ?: return null
        val spannable = SpannableString(text)
        val names = (atUidMap?.values ?: emptyList()) + (atRoleIdMap?.values ?: emptyList())
        for (name in names) {
            val at = "@$name"
            var start = text.indexOf(at)
            while (start >= 0) {
                spannable.setSpan(ForegroundColorSpan(Color.BLUE), start, start + at.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(at, start + at.length)
            }
        }
        return spannable
    }

    fun reedit(message: Message) {
        val content = message.messageContent()
        val text = when (content) {
            is MessageContent.ReplyMessageContent -> content.getReplyText()
            is MessageContent.TextContent -> content.text()
            else -> message.summary()
        }
        val atUidMap = HashMap<Long, String>()
        message.atOpenIds()?.forEach { (openId, name) -> openId.toLongOrNull()?.let { atUidMap[it] = name } }
        val atRoleMap = HashMap<Long, String>(message.atCustomRoleIds() ?: emptyMap())
        host.appendAtInfo(atUidMap, atRoleMap)
        appendText(parseAtText(text, atUidMap, atRoleMap))
    }
}
