package com.alibaba.android.dingtalkim.imtools.reply

import com.alibaba.wukong.im.Message

/** The message the input replies to, and the handler that shows it as the input's quote. */
open class MarkdownReplyInfo(private val replyMessage: Message?) {
    var replyHandler: MarkdownReplyHandler? = null

    fun getReplyMessage(): Message? = replyMessage
}
