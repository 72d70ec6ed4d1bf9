package com.alibaba.android.dingtalkim.base.model

/** What the input pilot page gets from the chat input: conversation, replied message, typed rich text, quote. */
class InputPilotContext {
    var cid: String? = null
    var msgId: Long? = null
    var payloadV2: String? = null
    var transactionId: String? = null
    var quoteContent: String? = null
}
