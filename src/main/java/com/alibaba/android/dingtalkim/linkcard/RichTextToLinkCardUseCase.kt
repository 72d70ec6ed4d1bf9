package com.alibaba.android.dingtalkim.linkcard

import com.alibaba.wukong.im.Conversation
import unnamed.RichTextExtra

/**
 * Before a rich text is sent: finds the first web link in its text, which the message then
 * carries as a link card (its extra); none when the text holds no link.
 */
class RichTextToLinkCardUseCase(private val conversation: Conversation?) {
    fun execute(content: String, callback: (RichTextExtra?) -> Unit) {
        val url = LINK.find(content)?.value
        callback(if (url == null) null else RichTextExtra(url))
    }

    companion object {
        private val LINK = Regex("https?://\\S+")
    }
}
