package com.alibaba.android.dingtalkim.chat.input.pilot.aireply

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.base.SendRichTextParam
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.message.MessageBuilderParam

/**
 * The AI reply of a chat input: notes what is sent or edited while a suggested reply is loaded,
 * and closes the reply view once the message is out.
 */
class AIReplyManager(private val host: IAIReplyHost, private val panel: RichInputPanel) {
    /** The replied message id the loaded suggestion was used for (0 for none). */
    var usedForMsgId: Long = 0L
        private set

    private fun markUsed() {
        if (host.isAIReplyLoaded()) {
            usedForMsgId = host.getReplyMsgId()
        }
    }

    fun onSendAIReply(builderParam: MessageBuilderParam) {
        markUsed()
    }

    fun onSendRichText(param: SendRichTextParam) {
        markUsed()
    }

    fun onEditMessage(message: Message) {
        markUsed()
    }

    fun onSendCompleted() {
        panel.setAIViewVisible(false)
    }

    fun destroy() {
        usedForMsgId = 0L
    }
}
