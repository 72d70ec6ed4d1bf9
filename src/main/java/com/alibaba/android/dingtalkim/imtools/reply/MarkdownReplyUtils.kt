package com.alibaba.android.dingtalkim.imtools.reply

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** How a reply quotes a robot's markdown message. */
object MarkdownReplyUtils {
    /** A markdown message is quoted by its title when it has one and its body is longer than a line. */
    @JvmStatic
    fun shouldUseTitle(message: Message): Boolean {
        val content = message.messageContent() as? MessageContent.RobotMarkdownContent ?: return false
        return !content.title().isNullOrEmpty() && (content.text()?.contains('\n') == true)
    }

    /** The quote a reply shows of msg: its title (markdown) or summary, after "nick: " when appendSenderNickToDesc. */
    @JvmStatic
    fun buildReplyPreview(context: android.content.Context, msg: Message, senderNick: String?, appendSenderNickToDesc: Boolean): CharSequence? {
        val body = if (shouldUseTitle(msg)) (msg.messageContent() as MessageContent.RobotMarkdownContent).title() else msg.summary()
        return if (appendSenderNickToDesc && !senderNick.isNullOrEmpty()) "$senderNick: ${body ?: ""}" else body
    }
}
