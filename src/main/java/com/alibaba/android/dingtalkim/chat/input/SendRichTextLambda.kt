/*
 * Once the extra arrives, it installs a processor that applies the extra to the outgoing message,
 * then sends the param through the helper. The processor must be set before sending.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkim.base.SendRichTextParam
import unnamed.RichTextExtra
import unnamed.RichTextExtraHelper

/**
 * 发送富文本Lambda表达式
 */
class SendRichTextLambda(private val param: SendRichTextParam, private val helper: ChatRichInputHelper) : (RichTextExtra?) -> Unit {
    override fun invoke(extra: RichTextExtra?) {
        param.mProcessor = SendRichTextParam.MessageProcessor { msg ->
            RichTextExtraHelper.applyExtra(msg, extra)
        }
        helper.sendRichTextOf(param)
    }
}
